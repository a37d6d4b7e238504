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

import i.i_2;
import i.n.b.l_2;
import i.n.c.h_2;

import java.util.ArrayList;

public final class NoteAdapter extends RecyclerView.d_2 {

    public final Context context;

    public final LayoutInflater inflater;

    public ArrayList<Note> notes;

    public OnNoteItemClickListener itemClickListener;

    public NoteAdapter(Context context) {
        h_2.e(context, "context");
        this.context = context;
        LayoutInflater from = LayoutInflater.from(this.context);
        h_2.d(from, "LayoutInflater.from(context)");
        this.inflater = from;
        this.notes = new ArrayList<>();
    }

    @Override
    public int a() {
        return this.notes.size();

    }

    @Override
    public void c(RecyclerView.z viewHolder, int position) {
        NoteItemViewHolder holder = (NoteItemViewHolder) viewHolder;
        h_2.e(holder, "holder");
        Object obj = this.notes.get(position);
        h_2.d(obj, "noteList[position]");
        Note note = (Note) obj;
        holder.titleText.setText(note.getNote_title());
        holder.sizeText.setText(f.d.a.b.d_2.e(note.getNote_file_path()));

        AppUtils.loadRoundedImage(holder.imageView, note.getNote_file_img(), 8.0F);
        holder.infoText.setOnClickListener(new unnamed.NoteItemActionListener(0, this, note));
        holder.playLayout.setOnClickListener(new unnamed.NoteItemActionListener(1, this, note));
    }

    @Override
    public RecyclerView.z d(ViewGroup viewGroup, int i) {
        h_2.e(viewGroup, "parent");
        // Inflate the item layout here
        View itemView = inflater.inflate(R.layout.adapter_note_item, viewGroup, false);
        h_2.d(itemView, "itemView");
        return new NoteItemViewHolder(itemView);
    }

    public final class NoteItemViewHolder extends RecyclerView.z {
        public final TextView titleText;

        public final TextView sizeText;

        public final ImageView imageView;

        public final TextView infoText;

        public final RelativeLayout playLayout;

        public NoteItemViewHolder(View view) {
            super(view);
            h_2.e(view, "itemView");
            View findViewById = view.findViewById(R.id.tfy_note_title);
            h_2.d(findViewById, "itemView.findViewById(R.id.tfy_note_title)");
            this.titleText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tfy_note_image);
            h_2.d(findViewById2, "itemView.findViewById(R.id.tfy_note_image)");
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tfy_note_size);
            h_2.d(findViewById3, "itemView.findViewById(R.id.tfy_note_size)");
            this.sizeText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tfy_note_play);
            h_2.d(findViewById4, "itemView.findViewById(R.id.tfy_note_play)");
            this.playLayout = (RelativeLayout) findViewById4;
            View findViewById5 = view.findViewById(R.id.tfy_note_info);
            h_2.d(findViewById5, "itemView.findViewById(R.id.tfy_note_info)");
            this.infoText = (TextView) findViewById5;
        }


    }

    // 定义点击接口
    public interface OnNoteItemClickListener {
        void onNoteItemClick(Note note);
    }

    public static final class NoteItemClickListenerImpl implements OnNoteItemClickListener {
        public l_2<? super Note, i_2> listener;
        @Override
        public void onNoteItemClick(Note note) {
            h_2.e(note, "note");

            l_2<? super Note, i_2> callback = listener;
            if (callback != null) {
                callback.f(note);
            }
        }
    }
}
