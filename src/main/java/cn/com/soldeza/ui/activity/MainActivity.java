/*
 * Main screen that hosts a Home and a Note fragment switched by the bottom bar. Shared plain text
 * from the launch intent or later intents is pushed into NoteViewModel. On setup it requests
 * app-update info through a shared update component and hands the result to UpdateInfoCallback. It
 * shows the coffee entry unless TFYPro is set, with a red dot that stays until the entry is first
 * tapped. currentIndex tracks the visible fragment so each switch hides the previous one.
 */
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
import app.ui.callback.UpdateInfoCallback;
import app.note.viewmodel.NoteViewModel;
import app.util.AppUtils;

import cn.com.soldeza.R;
import cn.com.soldeza.ui.fragment.HomeFragment;
import cn.com.soldeza.ui.fragment.NoteFragment;

import com.peldeno.bottomnavbar.SuperBottomBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import f.f.a.b.g.g_2;
import f.f.a.d.a.a.i_2;
import f.f.a.d.a.a.t;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseActivity {
   /**
    * Index into fragments of the visible fragment; it starts at 0, matching the fragment placed by
    * initData.
    */
   public int currentIndex;
   /**
    * View model scoped to this activity's store and created on first getValue.
    */
   public final Lazy<NoteViewModel> viewModel;
   public final ArrayList<Fragment> fragments = new ArrayList<>();
   public final int UPDATE_REQUEST_CODE = 9001;
   public HashMap viewCache;

   public MainActivity() {
      ActivityDefaultFactoryProvider factoryProducer = new ActivityDefaultFactoryProvider(this);
      this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(NoteViewModel.class), new ActivityViewModelStoreProvider(this), factoryProducer);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_main;
   }

   /**
    * Cache lookup as in CoffeeActivity: a miss calls findViewById, and a null result is looked up
    * again next time.
    */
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
      // Only ACTION_SEND with type "text/plain" is handled; other or null intents are ignored.
      if (intent != null && Intrinsics.areEqual(Intent.ACTION_SEND, intent.getAction()) && intent.getType() != null && Intrinsics.areEqual("text/plain", intent.getType())) {
         String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
         // A send without EXTRA_TEXT is ignored.
         if (sharedText != null) {
            Log.d("ltnq \u6536\u5230\u7684Share", sharedText);
            this.viewModel.getValue().sharedText.setValue(sharedText);
         }
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void initData(Bundle bundle) {
      // Handles the launch intent here; later intents arrive through onNewIntent.
      this.handleIntent(this.getIntent());
      t updateComponent;
      // The app update component is created once and shared
      synchronized (f.f.a.c.a.class) {
         if (((f.f.a.c.a) null).a_4 == null) {
            Context applicationContext;
            // Falls back to the activity itself when the application context is null.
            i_2 updateModule = new i_2((applicationContext = getApplicationContext()) == null ? this : applicationContext);
            ((f.f.a.c.a) null).a_4 = new t(updateModule);
         }
         updateComponent = ((f.f.a.c.a) null).a_4;
      }
      // The manager is obtained from the shared component rather than constructed here.
      f.f.a.d.a.a.b appUpdateManager = (f.f.a.d.a.a.b)updateComponent.f_4.a();
      Intrinsics.checkNotNullExpressionValue(appUpdateManager, "AppUpdateManagerFactory.create(this)");
      g_2 appUpdateInfoTask = appUpdateManager.a();
      Intrinsics.checkNotNullExpressionValue(appUpdateInfoTask, "appUpdateManager.appUpdateInfo");
      // UpdateInfoCallback receives the update info together with the manager it came from.
      appUpdateInfoTask.c(new UpdateInfoCallback(this, appUpdateManager));
      this.fragments.add(new HomeFragment());
      this.fragments.add(new NoteFragment());
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // Shows Home first via replace, so it counts as added when the switch handler later runs.
      transaction.replace(R.id.fragmentContainer, this.fragments.get(0));
      transaction.commit();
      boolean clearRed = AppUtils.getBoolean("ClearRed");
      ConstraintLayout coffeeEntry = (ConstraintLayout)this.findCachedView(R.id.tfy_coffee);
      Intrinsics.checkNotNullExpressionValue(coffeeEntry, "tfy_coffee");
      // 8 is View.GONE and 0 is View.VISIBLE, so pro users do not see the entry.
      coffeeEntry.setVisibility(AppUtils.getBoolean("TFYPro") ? 8 : 0);
      // The red dot shows until the coffee entry is first tapped.
      this.findCachedView(R.id.tfy_red).setVisibility(clearRed ? View.GONE : View.VISIBLE);
      ConstraintLayout coffeeButton = (ConstraintLayout)this.findCachedView(R.id.tfy_coffee);
      coffeeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // A tap does nothing once TFYPro is set, even if the entry is still visible from
            // before the purchase.
            if(AppUtils.getBoolean("TFYPro")) return;
            View redDot = MainActivity.this.findCachedView(R.id.tfy_red);
            Intrinsics.checkNotNullExpressionValue(redDot, "tfy_red");
            redDot.setVisibility(View.GONE);
            // Persisted so the red dot stays hidden on the next initData.
            AppUtils.putBoolean("ClearRed", true);
            MainActivity.this.startActivity(new Intent(MainActivity.this, CoffeeActivity.class));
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
      final class FragmentSwitchHandler extends Lambda implements Function1 {
         @Override
         public Object invoke(Object value) {
            // position is the index of the bottom-bar item, used directly as an index into
            // fragments.
            int position = ((Number) value).intValue();
            Fragment fragment = MainActivity.this.fragments.get(position);
            Intrinsics.checkNotNullExpressionValue(fragment, "fragments[position]");
            FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Each fragment is added on its first selection and then only shown or hidden, so its
            // state survives switching.
            if (!fragment.isAdded()) {
               transaction.add(R.id.fragmentContainer, fragment);
            }
            transaction.show(fragment);
            // Hides the fragment that was visible before this selection.
            transaction.hide(MainActivity.this.fragments.get(MainActivity.this.currentIndex));
            transaction.commit();
            // Recorded after commit so the next switch hides this fragment.
            MainActivity.this.currentIndex = position;
            return Unit.INSTANCE;
         }

         public FragmentSwitchHandler() {
            super(1);
         }
      }
      SuperBottomBar bottomNavbar = (SuperBottomBar)this.findCachedView(R.id.bottom_navbar);
      // Reselecting the current item goes to ReselectLogger, not to this handler.
      bottomNavbar.setOnItemSelected(new FragmentSwitchHandler());
      ((SuperBottomBar)this.findCachedView(R.id.bottom_navbar)).setOnItemReselected(ReselectLogger.INSTANCE);
      ((ImageView)this.findCachedView(R.id.tfy_share)).setOnClickListener(new MainClickListener(0, this));
      ((ImageView)this.findCachedView(R.id.tfy_settings)).setOnClickListener(new MainClickListener(1, this));
   }
}
