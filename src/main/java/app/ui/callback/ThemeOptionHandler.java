package app.ui.callback;

import android.widget.TextView;

import app.util.AppUtils;
import cn.com.soldeza.R;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.SPUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;
import java.util.Objects;

public final class ThemeOptionHandler extends Lambda implements Function1 {

    public final SettingsOptionLambda owner;

    public ThemeOptionHandler(SettingsOptionLambda owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        SPUtils prefs;
        String tempKey;
        int selectedIndex = ((Number) obj).intValue();
        prefs = SPUtils.getInstance();
        tempKey = owner.prefKey;
        Objects.requireNonNull(tempKey, "Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        prefs.put(tempKey, selectedIndex);
        if (Intrinsics.areEqual(owner.prefKey, "language")) {
            TextView textView1 = (TextView) owner.activity.findViewById(R.id.tfy_settings_language_text);
            Intrinsics.checkNotNullExpressionValue(textView1, "tfy_settings_language_text");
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
            TextView textView2 = (TextView) owner.activity.findViewById(R.id.tfy_settings_dark_text);
            Intrinsics.checkNotNullExpressionValue(textView2, "tfy_settings_dark_text");
            textView2.setText(owner.options[selectedIndex]);
            switch (selectedIndex) {
                case 0:
                    AppCompatDelegate.setDefaultNightMode(-1);
                    break;
                case 1:
                    AppCompatDelegate.setDefaultNightMode(1);
                    break;
                case 2:
                    AppCompatDelegate.setDefaultNightMode(2);
                    break;
            }
        }
        owner.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
