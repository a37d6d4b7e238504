/*
 * Click listener that closes the bottom-sheet dialog given at construction, whichever view was
 * clicked.
 */
package app.home.fetch;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        //隐藏
        dialog.dismiss();
    }
}
