/*
 * Single shared function that logs each reselected tab index at error level under the tag "ltnq
 * onItemReselected" and returns Unit.
 */
package cn.com.soldeza.ui.activity;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReselectLogger extends Lambda implements Function1 {
    public static final ReselectLogger INSTANCE = new ReselectLogger();

    @Override
    public Object invoke(Object index) {
        Log.e("ltnq onItemReselected", String.valueOf(((Number) index).intValue()));
        return Unit.INSTANCE;
    }

    public ReselectLogger() {
        super(1);
    }
}
