package cn.com.soldeza.base;

import android.app.Application;

import app.core.base.util.Utils;

import e.p.a;
import e.p.l_2;

import i.n.c.h_2;

/**
 * Description : baseviewmodel
 */
public class BaseViewModel extends a implements l_2 {
    /**
     * Falls back to the application from Utils.getApp() when none is passed.
     */
    public BaseViewModel() {
        this(Utils.getApp());
    }

    public BaseViewModel(Application application) {
        super(application);
        h_2.e(application, "application");
    }

}
