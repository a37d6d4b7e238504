/*
 * Shows saved Note records in a RecyclerView, one row per entry in notes, with the note's title,
 * the size of the file at its local path and a rounded thumbnail. onCreateViewHolder inflates a
 * row and NoteItemViewHolder looks up its five views once. onBindViewHolder then fills those views
 * from the note at that position and attaches two NoteItemActionListener instances, marked 0 and
 * 1, that carry this adapter and the bound note. The list starts empty, so no rows appear until
 * notes holds entries.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import cn.com.soldeza.R;
import cn.com.soldeza.database.Note;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NoteAdapter extends RecyclerView.Adapter {

    /**
     * Used only to build the inflater below; a null context fails the constructor's check before
     * anything else is set up.
     */
    public final Context context;

    public final LayoutInflater inflater;

    /**
     * Backing list for getItemCount and onBindViewHolder. This class never calls a notify method
     * itself, so changes to the list appear only after some other code notifies the adapter.
     */
    public ArrayList<Note> notes;

    /**
     * Click callback, null until it is assigned.
     */
    public OnNoteItemClickListener itemClickListener;

    public NoteAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        LayoutInflater from = LayoutInflater.from(this.context);
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(context)");
        this.inflater = from;
        this.notes = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.notes.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NoteItemViewHolder holder = (NoteItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position comes from RecyclerView and indexes notes directly, so notes must not shrink
        // between a change and the matching notify call, or this get throws.
        Note note = this.notes.get(position);
        Intrinsics.checkNotNullExpressionValue(note, "noteList[position]");
        holder.titleText.setText(note.getNote_title());
        // The size is computed from the local file at note_file_path on the main thread during the
        // bind, unlike NoteListAdapter, which fetches sizes on a worker thread.
        holder.sizeText.setText(com.blankj.utilcode.util.FileUtils.getSize(note.getNote_file_path()));

        AppUtils.loadRoundedImage(holder.imageView, note.getNote_file_img(), 8.0F);
        // Listeners are rebuilt on every bind, so a recycled row acts on the note it now shows; 0
        // marks the info text and 1 the play area.
        holder.infoText.setOnClickListener(new NoteItemActionListener(0, this, note));
        holder.playLayout.setOnClickListener(new NoteItemActionListener(1, this, note));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflate the item layout here
        View itemView = inflater.inflate(R.layout.adapter_note_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new NoteItemViewHolder(itemView);
    }

    /**
     * Caches the row's views once per inflation so binds avoid repeated lookups. Each lookup is
     * null-checked, so a layout missing any of the five ids fails when the holder is created, not
     * later during a bind.
     */
    public final class NoteItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public final TextView sizeText;

        public final ImageView imageView;

        public final TextView infoText;

        public final RelativeLayout playLayout;

        public NoteItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tfy_note_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tfy_note_title)");
            this.titleText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tfy_note_image);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tfy_note_image)");
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tfy_note_size);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tfy_note_size)");
            this.sizeText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tfy_note_play);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tfy_note_play)");
            this.playLayout = (RelativeLayout) findViewById4;
            View findViewById5 = view.findViewById(R.id.tfy_note_info);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.tfy_note_info)");
            this.infoText = (TextView) findViewById5;
        }


    }

    // 定义点击接口
    public interface OnNoteItemClickListener {
        void onNoteItemClick(Note note);
    }

    /**
     * Adapts a Kotlin function to OnNoteItemClickListener: with a null listener the click is
     * ignored, otherwise the note is passed to the function and its Unit result is dropped. A null
     * note fails the check first.
     */
    public static final class NoteItemClickListenerImpl implements OnNoteItemClickListener {
        public Function1<? super Note, Unit> listener;
        @Override
        public void onNoteItemClick(Note note) {
            Intrinsics.checkNotNullParameter(note, "note");

            Function1<? super Note, Unit> callback = listener;
            if (callback != null) {
                callback.invoke(note);
            }
        }
    }
}
