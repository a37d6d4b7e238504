/*
 * Turns a click into a confirmed delete of one Note. It dismisses the fragment's current dialog,
 * then shows a confirmation dialog. Confirming launches DeleteNoteCoroutine for the note's id in
 * the view model's scope and, without waiting for it, removes the note's file or directory from
 * disk. The negative button has no listener, so cancelling only closes the dialog.
 */
package app.home.fetch;

import android.view.View;

import app.note.viewmodel.DeleteNoteCoroutine;
import app.note.viewmodel.NoteViewModel;
import cn.com.soldeza.R;
import cn.com.soldeza.database.Note;
import cn.com.soldeza.ui.fragment.NoteFragment;

import androidx.lifecycle.ViewModelKt;

import com.blankj.utilcode.util.FileUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.util.Objects;

public final class NoteDeleteListener implements View.OnClickListener {

    public final NoteFragment fragment;

    public final Note note;

    public NoteDeleteListener(NoteFragment fragment, Note note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        NoteFragment.dialogOf(fragment).dismiss();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0);
        String title = fragment.getResources().getString(R.string.tfy_dialog_prompt);
        builder.setTitle(title);
        String message = fragment.getResources().getString(R.string.tfy_dialog_prompt_delete);
        builder.setMessage(message);
        builder.setPositiveButton(fragment.getResources().getText(R.string.tfy_dialog_prompt_definite), (dialog, which) -> {
            NoteViewModel value = fragment.viewModel.getValue();
            int id = note.getId();
            // A null view model value throws here, before the coroutine launches or any file is
            // removed, so neither the record nor the file is touched.
            Objects.requireNonNull(value);
            BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteNoteCoroutine(value, id));
            File file = new File(note.getNote_file_path());
            // A directory path goes to FileUtils.delete, which removes its contents as well; a
            // plain file uses File.delete; a path that does not exist is skipped.
            if (file.isDirectory()) {
                FileUtils.delete(file);
            } else if (file.exists() && file.isFile()) {
                file.delete();
            }
        });
        builder.setNegativeButton(fragment.getResources().getText(R.string.tfy_dialog_prompt_cancel), null);
        builder.show();
    }
}
