package cn.com.soldeza.ui.activity;

import androidx.activity.ComponentActivity;

import e.p.h0;

import i.n.b.a;
import i.n.c.h_2;
import i.n.c.i_2;

public final class MainActivity$ViewModelStoreProvider extends i_2 implements a {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        h0 viewModelStore = this.activity.getViewModelStore();
        h_2.d(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public MainActivity$ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
