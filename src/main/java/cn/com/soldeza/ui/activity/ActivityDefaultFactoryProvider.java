/*
 * Zero-argument function that returns the activity's default ViewModel factory, read each time it
 * is invoked rather than when this object is built.
 */
package cn.com.soldeza.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityDefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public ActivityDefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
