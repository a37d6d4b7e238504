/*
 * Each share-sheet row gets its own instance holding the row type, the Notes fragment and the
 * note. The note's paths are read at tap time, not when the sheet is built.
 */
package app.home.fetch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;

import cn.com.soldeza.R;
import cn.com.soldeza.database.Note;
import cn.com.soldeza.ui.fragment.NoteFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import g.a.a.a;

import java.io.File;

/**
 * A row of the note share sheet. The sheet closes first; then 0 shows the note's details, 1 shares
 * its file, 2 opens its link in the browser.
 */
public final class ShareOptionClickListener implements View.OnClickListener {
    public final int type;
    public final NoteFragment fragment;
    public final Note note;

    public ShareOptionClickListener(int type, NoteFragment fragment, Note note) {
        this.type = type;
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        // Closing the sheet before the switch means no branch leaves it open behind the details
        // dialog or behind the app it hands over to.
        NoteFragment.dialogOf(fragment).dismiss();
        switch (type) {
            case 0: {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0);
                builder.setTitle(note.getNote_title());
                builder.setMessage(note.getNote_file_path() + "\n\n" + note.getNote_network_path());
                // A null listener makes the button only close the dialog.
                builder.setPositiveButton(fragment.getResources().getText(R.string.tfy_dialog_prompt_definite), null);
                builder.show();
                break;
            }
            case 1: {
                a.b builder = new a.b(fragment.requireActivity());
                builder.b = "video/*";
                // The file goes out as a FileProvider content Uri built by AppUtils.getFileUri,
                // not as a raw path.
                builder.d = AppUtils.getFileUri(new File(note.getNote_file_path()));
                builder.c = "Share Video";
                builder.a().a();
                break;
            }
            case 2: {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(note.getNote_network_path())));
                break;
            }
            default:
                throw null;
        }
    }
}
