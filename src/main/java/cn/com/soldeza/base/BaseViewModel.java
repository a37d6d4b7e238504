package cn.com.soldeza.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description : baseviewmodel
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    /**
     * Falls back to the application from AppUtils.getApp() when none is passed.
     */
    public BaseViewModel() {
        this(AppUtils.getApp());
    }

    public BaseViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

}
