package cn.com.soldeza.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity$ActivityOwnerProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public MainActivity$ActivityOwnerProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
