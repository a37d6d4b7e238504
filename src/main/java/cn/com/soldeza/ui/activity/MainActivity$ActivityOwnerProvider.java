package cn.com.soldeza.ui.activity;

import androidx.activity.ComponentActivity;

import i.n.b.a;
import i.n.c.i_2;

public final class MainActivity$ActivityOwnerProvider extends i_2 implements a {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        return this.activity.l();
    }

    public MainActivity$ActivityOwnerProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
