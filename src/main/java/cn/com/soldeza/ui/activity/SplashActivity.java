/*
 * Shows a full-screen Lottie splash animation and, when it ends, opens MainActivity and closes
 * itself. initViews attaches the end listener, setupStatusBar hides the system bars after the base
 * setup, and views are found through an id cache created on first use.
 */
package cn.com.soldeza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

import cn.com.soldeza.R;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity {
    public HashMap viewCache;

    public SplashActivity() {
    }

    @Override
    public void initViews() {
        LottieAnimationView lottieView = (LottieAnimationView) this.findCachedView(R.id.tfy_splash_lottie);
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((LottieAnimationView) SplashActivity.this.findCachedView(R.id.tfy_splash_lottie)).removeAnimatorListener(this);
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing takes the splash off the back stack, so Back from MainActivity does
                // not return to it.
                SplashActivity.this.finish();
            }
        };
        lottieView.addAnimatorListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void setupStatusBar() {
        // The base setup runs first, and the hide flag set afterwards is applied by init.
        super.setupStatusBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
        bar.init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


}
