/*
 * Dialog button listener that opens the app-store page through AppUtils.openMarket and then stores
 * the isScore flag as true.
 */
package app.home.fetch;

import android.content.Context;
import android.content.DialogInterface;

import app.util.AppUtils;

import cn.com.soldeza.ui.fragment.NoteFragmentScoreRef;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreClickListener implements DialogInterface.OnClickListener{
    public final NoteFragmentScoreRef fragmentRef;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //gotoMarket
        Context context=fragmentRef.fragment.requireContext();
        // Throws if requireContext returned null; requireContext itself throws when the fragment
        // is detached.
        Intrinsics.checkNotNullExpressionValue(context,"requireContext()");
        AppUtils.openMarket(context);

        // This is written after openMarket, so the flag is not saved if opening the market throws.
        AppUtils.putBoolean(
                "isScore",true);
    }

    public ScoreClickListener(NoteFragmentScoreRef outer) {
        this.fragmentRef = outer;
    }
}
