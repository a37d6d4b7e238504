package cn.com.soldeza.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.ui.callback.ReviewResultCallback;
import app.note.viewmodel.NoteViewModel;
import app.util.AppUtils;

import cn.com.soldeza.R;
import cn.com.soldeza.ui.fragment.HomeFragment;
import cn.com.soldeza.ui.fragment.NoteFragment;

import com.peldeno.bottomnavbar.SuperBottomBar;

import e.m.b.b0;
import e.m.b.j0;

import f.f.a.b.g.g_2;
import f.f.a.d.a.a.i_2;
import f.f.a.d.a.a.t;

import i.n.b.l_2;
import i.n.c.h_2;
import i.n.c.r;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseActivity {
   public int currentIndex;
   public final i.b viewModel$delegate;
   public final ArrayList<Fragment> fragments = new ArrayList<>();
   public final int UPDATE_REQUEST_CODE = 9001;
   public HashMap viewCache;

   public MainActivity() {
      MainActivity$ActivityOwnerProvider ownerProducer = new MainActivity$ActivityOwnerProvider(this);
      this.viewModel$delegate = new e.p.b0<>(r.a(NoteViewModel.class), new MainActivity$ViewModelStoreProvider(this), ownerProducer);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_main;
   }

   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final void handleIntent(Intent intent) {
      if (intent != null && h_2.a("android.intent.action.SEND", intent.getAction()) && intent.getType() != null && h_2.a("text/plain", intent.getType())) {
         String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
         if (sharedText != null) {
            Log.d("ltnq \u6536\u5230\u7684Share", sharedText);
            ((NoteViewModel)this.viewModel$delegate.getValue()).errorMessage.setValue(sharedText);
         }
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void initData(Bundle bundle) {
      this.handleIntent(this.getIntent());
      t updateComponent;
      // The app update component is created once and shared
      synchronized (f.f.a.c.a.class) {
         if (((f.f.a.c.a) null).a_4 == null) {
            Context applicationContext;
            i_2 updateModule = new i_2((applicationContext = getApplicationContext()) == null ? this : applicationContext);
            ((f.f.a.c.a) null).a_4 = new t(updateModule);
         }
         updateComponent = ((f.f.a.c.a) null).a_4;
      }
      f.f.a.d.a.a.b appUpdateManager = (f.f.a.d.a.a.b)updateComponent.f_4.a();
      h_2.d(appUpdateManager, "AppUpdateManagerFactory.create(this)");
      g_2 appUpdateInfoTask = appUpdateManager.a();
      h_2.d(appUpdateInfoTask, "appUpdateManager.appUpdateInfo");
      appUpdateInfoTask.c(new ReviewResultCallback<>(this, appUpdateManager));
      this.fragments.add(new HomeFragment());
      this.fragments.add(new NoteFragment());
      b0 fragmentManager = this.o();
      j0 transaction = new e.m.b.a(fragmentManager);
      transaction.g(R.id.fragmentContainer, this.fragments.get(0));
      transaction.e();
      boolean clearRed = AppUtils.getBoolean("ClearRed");
      ConstraintLayout coffeeEntry = (ConstraintLayout)this.findCachedView(R.id.tfy_coffee);
      h_2.d(coffeeEntry, "tfy_coffee");
      coffeeEntry.setVisibility(AppUtils.getBoolean("TFYPro") ? 8 : 0);
      ConstraintLayout coffeeButton = (ConstraintLayout)this.findCachedView(R.id.tfy_coffee);
      coffeeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            if(AppUtils.getBoolean("TFYPro")) return;
            View redDot = MainActivity.this.findCachedView(R.id.tfy_red);
            h_2.d(redDot, "tfy_red");
            redDot.setVisibility(clearRed ? 8 : 0);
            AppUtils.putBoolean("ClearRed", true);
            MainActivity.this.startActivity(new Intent((androidx.fragment.app.FragmentActivity)MainActivity.this, CoffeeActivity.class));
         }
      });
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.handleIntent(intent);
   }

   @Override
   public void initViews() {
      // Shows the selected fragment and hides the previously selected one
      final class FragmentSwitchHandler extends i.n.c.i_2 implements l_2 {
         @Override
         public Object f(Object value) {
            int position = ((Number) value).intValue();
            Object selected = MainActivity.this.fragments.get(position);
            h_2.d(selected, "fragments[position]");
            Fragment fragment = (Fragment) selected;
            b0 fragmentManager = MainActivity.this.o();
            e.m.b.a transaction = new e.m.b.a(fragmentManager);
            if (!fragment.isAdded()) {
               transaction.f(R.id.fragmentContainer, fragment, null, 1);
            }
            b0 shownManager = fragment.mFragmentManager;
            if (shownManager != null && shownManager != transaction.q) {
               throw new IllegalStateException(f.b.b.a.a.f("Cannot show Fragment attached to a different FragmentManager. Fragment ")
                       .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
            }
            transaction.b(new j0.a(5, fragment));
            MainActivity activity = MainActivity.this;
            Fragment current = activity.fragments.get(activity.currentIndex);
            b0 hiddenManager = current.mFragmentManager;
            if (hiddenManager != null && hiddenManager != transaction.q) {
               throw new IllegalStateException(f.b.b.a.a.f("Cannot hide Fragment attached to a different FragmentManager. Fragment ")
                       .append(current.toString()).append(" is already attached to a FragmentManager.")
                       .toString());
            }
            transaction.b(new j0.a(4, current));
            transaction.c();
            MainActivity.this.currentIndex = position;
            return i.i_2.a;
         }

         public FragmentSwitchHandler() {
            super(1);
         }
      }
      SuperBottomBar bottomNavbar = (SuperBottomBar)this.findCachedView(R.id.bottom_navbar);
      bottomNavbar.setOnItemSelected(new FragmentSwitchHandler());
      ((SuperBottomBar)this.findCachedView(R.id.bottom_navbar)).setOnItemReselected((l_2)MainActivity$ReselectLogger.INSTANCE);
      ((ImageView)this.findCachedView(R.id.tfy_share)).setOnClickListener(new MainActivity$MainClickListener(0, this));
      ((ImageView)this.findCachedView(R.id.tfy_settings)).setOnClickListener(new MainActivity$MainClickListener(1, this));
   }
}
