/*
 * Base activity that fixes the setup order for subclasses: it sets the subclass layout, styles the
 * status bar, then calls initData and initViews. The status bar is white with dark icons except
 * when the app is in dark mode.
 */
package app.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.soldeza.R;

import app.util.AppUtils;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * 基类
 */
abstract public class BaseActivity extends AppCompatActivity {
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews();

    // 状态栏处理
    public void setupStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        Intrinsics.checkExpressionValueIsNotNull(bar, "this");
        // Dark icons keep them readable on the white bar; in dark mode light icons are used
        // instead.
        bar.statusBarDarkFont(!AppUtils.isDarkMode(this));
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.white);
        bar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initData and initViews so both can find views and use any
        // restored state.
        setContentView(this.getLayoutId());
        this.setupStatusBar();
        this.initData(savedInstanceState);
        this.initViews();
    }
}
