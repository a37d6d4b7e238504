package app.ui.callback;

import android.widget.TextView;

import app.util.AppUtils;
import cn.com.soldeza.R;
import f.d.a.b.p;

import i.n.b.l_2;
import i.n.c.h_2;
import i.n.c.i_2;

import java.util.Locale;
import java.util.Objects;

public final class ThemeOptionHandler extends i_2 implements l_2 {

    public final SettingsOptionLambda owner;

    public ThemeOptionHandler(SettingsOptionLambda owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object f(Object obj) {
        p prefs;
        String tempKey;
        int selectedIndex = ((Number) obj).intValue();
        prefs = p.a();
        tempKey = owner.prefKey;
        Objects.requireNonNull(tempKey, "Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        prefs.b.edit().putInt(tempKey, selectedIndex).apply();
        if (h_2.a(owner.prefKey, "language")) {
            TextView textView1 = (TextView) owner.activity.findCachedView(R.id.tfy_settings_language_text);
            h_2.d(textView1, "tfy_settings_language_text");
            textView1.setText(owner.options[selectedIndex]);
            switch (selectedIndex) {
                case 0:
                    AppUtils.setAppLocale(null, false);
                    break;
                case 1:
                    AppUtils.setAppLanguage(Locale.SIMPLIFIED_CHINESE);
                    break;
                case 2:
                    AppUtils.setAppLanguage(Locale.ENGLISH);
                    break;
                case 3:
                    AppUtils.setAppLanguage(Locale.JAPANESE);
                    break;
                case 4:
                    AppUtils.setAppLocale(new Locale("AR"), false);
                    break;
                case 5:
                    AppUtils.setAppLocale(new Locale("UR"), false);
                    break;
                case 6:
                    AppUtils.setAppLocale(new Locale("FA"), false);
                    break;
                case 7:
                    AppUtils.setAppLocale(new Locale("ID"), false);
                    break;
            }
        } else {
            TextView textView2 = (TextView) owner.activity.findCachedView(R.id.tfy_settings_dark_text);
            h_2.d(textView2, "tfy_settings_dark_text");
            textView2.setText(owner.options[selectedIndex]);
            switch (selectedIndex) {
                case 0:
                    e.b.c.l_2.y(-1);
                    break;
                case 1:
                    e.b.c.l_2.y(1);
                    break;
                case 2:
                    e.b.c.l_2.y(2);
                    break;
            }
        }
        owner.dialog.dismiss();
        return i.i_2.a;
    }
}
