package cn.com.soldeza.ui.activity;

import android.util.Log;

import i.n.b.l_2;
import i.n.c.i_2;

public final class MainActivity$ReselectLogger extends i_2 implements l_2 {
    public static final MainActivity$ReselectLogger INSTANCE = new MainActivity$ReselectLogger();

    @Override
    public Object f(Object index) {
        Log.e("ltnq onItemReselected", String.valueOf(((Number) index).intValue()));
        return i.i_2.a;
    }

    public MainActivity$ReselectLogger() {
        super(1);
    }
}
