/*
 * Closes the NoteFragment's current dialog on click, the same dismissal NoteDeleteListener does
 * before it asks for confirmation.
 */
package app.home.fetch;

import android.view.View;

import cn.com.soldeza.ui.fragment.NoteFragment;

public final class NoteDismissListener implements View.OnClickListener {

    public final NoteFragment fragment;

    public NoteDismissListener(NoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NoteFragment.dialogOf(fragment).dismiss();
    }
}
