package app.home.fetch;

import android.view.View;

import app.note.viewmodel.DeleteNoteCoroutine;
import app.note.viewmodel.NoteViewModel;
import cn.com.soldeza.R;
import cn.com.soldeza.database.Note;
import cn.com.soldeza.ui.fragment.NoteFragment;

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
        f.f.a.c.n.b builder = new f.f.a.c.n.b(fragment.requireContext(), 0);
        String title = fragment.getResources().getString(R.string.tfy_dialog_prompt);
        builder.a_4.d = title;
        String message = fragment.getResources().getString(R.string.tfy_dialog_prompt_delete);
        builder.a_4.f = message;
        builder.c(fragment.getResources().getText(R.string.tfy_dialog_prompt_definite), (dialog, which) -> {
            NoteViewModel value = (NoteViewModel) fragment.viewModel.getValue();
            int id = note.getId();
            Objects.requireNonNull(value);
            f.f.a.c.a.W(e.h.b.g_2.F(value), null, null, new DeleteNoteCoroutine(value, id, null), 3, null);
            File file = new File(note.getNote_file_path());
            int flag = f.d.a.b.d_2.a;
            if (file.isDirectory()) {
                f.d.a.b.d_2.b(file);
            } else if (file.exists() && file.isFile()) {
                file.delete();
            }
        });
        builder.d(fragment.getResources().getText(R.string.tfy_dialog_prompt_cancel), null);
        builder.b();
    }
}
