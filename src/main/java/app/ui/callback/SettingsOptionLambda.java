/*
 * Serves as the configuration block for SettingsAdapter.setOnItemClickListener. When invoked with
 * the new SettingsItemClickListenerImpl, it sets that impl's listener to a SettingsOptionHandler
 * built from this object. Row clicks then reach that handler, which holds this object and so has
 * the activity, preference key, options and dialog kept here.
 */
package app.ui.callback;

import app.adapter.SettingsAdapter;
import cn.com.soldeza.ui.activity.SettingsActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsOptionLambda extends Lambda implements Function1 {

    public final SettingsActivity activity;

    public final BottomSheetDialog dialog;

    public final String[] options;

    public final String prefKey;

    public SettingsOptionLambda(SettingsActivity activity, String key, String[] options, BottomSheetDialog dialog) {
        // Arity 1 matches the single receiver that invoke takes; an argument that is not a
        // SettingsItemClickListenerImpl fails the cast.
        super(1);
        this.activity = activity;
        this.prefKey = key;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        SettingsAdapter.SettingsItemClickListenerImpl receiver = (SettingsAdapter.SettingsItemClickListenerImpl) obj;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.listener = new SettingsOptionHandler(this);
        return Unit.INSTANCE;
    }
}
