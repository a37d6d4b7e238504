package app.ui.callback;

import app.adapter.SettingsAdapter;
import cn.com.soldeza.ui.activity.SettingsActivity;

import i.n.b.l_2;
import i.n.c.h_2;
import i.n.c.i_2;

public final class SettingsOptionLambda extends i_2 implements l_2 {

    public final SettingsActivity activity;

    public final f.f.a.c.g.d_2 dialog;

    public final String[] options;

    public final String prefKey;

    public SettingsOptionLambda(SettingsActivity activity, String key, String[] options, f.f.a.c.g.d_2 dialog) {
        super(1);
        this.activity = activity;
        this.prefKey = key;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public Object f(Object obj) {
        SettingsAdapter.SettingsItemClickListenerImpl receiver1 = (SettingsAdapter.SettingsItemClickListenerImpl) obj;
        h_2.e(receiver1, "$receiver");
        receiver1.listener = new ThemeOptionHandler(this);
        return i.i_2.a;
    }
}
