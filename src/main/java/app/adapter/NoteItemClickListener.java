/*
 * Forwards a click on a NoteListAdapter row to the adapter's itemClickListener with that row's
 * note. The listener is read at click time, so when it is null the click does nothing.
 */
package app.adapter;

import android.view.View;

import cn.com.soldeza.model.NoteBean;

public final class NoteItemClickListener implements View.OnClickListener {

    public final NoteListAdapter adapter;

    public final NoteBean note;

    public NoteItemClickListener(NoteListAdapter adapter, NoteBean note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        NoteListAdapter.OnNoteClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onNoteClick(note);
        }
    }
}
