/*
 * Click handler that opens the app store through AppUtils.openMarket, shows a short thank-you
 * toast, stores the isScoring flag as true and then closes the given bottom sheet.
 */
package app.home.fetch;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;

import cn.com.soldeza.ui.fragment.HomeFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ThanksClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final BottomSheetDialog dialog;

    public ThanksClickListener(HomeFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        //gotoMarket
        Context context= fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context,"requireContext()");
        AppUtils.openMarket(context);
        ToastUtils.showShort("谢谢支持!");
        // This key differs from the isScore key that ScoreClickListener writes.
        AppUtils.putBoolean("isScoring",true);
        //隐藏
        dialog.dismiss();
    }
}
