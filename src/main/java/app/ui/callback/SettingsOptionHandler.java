/*
 * Applies one choice from a settings option dialog owned by SettingsOptionLambda. It stores the
 * chosen index under the owner's preference key, shows that option's label, switches the app's
 * language or night mode, then closes the dialog. The key "language" takes the language branch,
 * and any other key takes the dark-mode branch.
 */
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

public final class SettingsOptionHandler extends Lambda implements Function1 {

    public final SettingsOptionLambda owner;

    public SettingsOptionHandler(SettingsOptionLambda owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // The index of the tapped option is both the stored value and the index into
        // owner.options, so the options array and the cases below must share one order.
        int selectedIndex = ((Number) obj).intValue();
        SPUtils prefs = SPUtils.getInstance();
        // A null key fails here with this message before anything is stored.
        Objects.requireNonNull(owner.prefKey, "Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        prefs.put(owner.prefKey, selectedIndex);
        if (Intrinsics.areEqual(owner.prefKey, "language")) {
            TextView languageText = owner.activity.findViewById(R.id.tfy_settings_language_text);
            Intrinsics.checkNotNullExpressionValue(languageText, "tfy_settings_language_text");
            // An index past the end of options throws here, after the value has already been
            // stored.
            languageText.setText(owner.options[selectedIndex]);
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
                    // Locale lowercases the language code, so "AR" becomes "ar"; an index above 7
                    // stores the value and shows the label but changes no locale.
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
            TextView darkText = owner.activity.findViewById(R.id.tfy_settings_dark_text);
            Intrinsics.checkNotNullExpressionValue(darkText, "tfy_settings_dark_text");
            darkText.setText(owner.options[selectedIndex]);
            switch (selectedIndex) {
                case 0:
                    // 0 follows the system, 1 forces light and 2 forces dark; any other index only
                    // stores the value and shows the label.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case 1:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case 2:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
            }
        }
        // Reached only if no step above threw, so a failure leaves the dialog open.
        owner.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
