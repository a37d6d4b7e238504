/*
 * Click handler for one note row. The type given at construction picks the action, and the adapter
 * and note are captured then. The adapter's listener and the file's existence are read only when
 * the click happens.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.soldeza.database.Note;
import cn.com.soldeza.ui.activity.VideoPlayActivity;

import com.blankj.utilcode.util.FileUtils;

/**
 * Type 0 hands the note to the adapter's item listener; type 1 plays the note's file, or its file
 * link when the file is gone.
 */
public final class NoteItemActionListener implements View.OnClickListener {
    public final int type;
    public final NoteAdapter adapter;
    public final Note note;

    public NoteItemActionListener(int type, NoteAdapter adapter, Note note) {
        this.type = type;
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Read at click time, so a listener set on the adapter after the row was bound
                // still gets the click; with none set the click does nothing.
                NoteAdapter.OnNoteItemClickListener listener = adapter.itemClickListener;
                if (listener != null) {
                    listener.onNoteItemClick(note);
                }
                break;
            }
            case 1: {
                Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
                String path = note.getNote_file_path();
                // The file check runs on every click: if the note's local file has been deleted,
                // the player gets the note's network video path instead.
                intent.putExtra("video_url", FileUtils.isFileExists(path) ? path : note.getNote_network_video_path());
                intent.putExtra("video_name", note.getNoteName());
                intent.putExtra("video_title", note.getNote_title());
                adapter.context.startActivity(intent);
                break;
            }
            default:
                throw null;
        }
    }
}
