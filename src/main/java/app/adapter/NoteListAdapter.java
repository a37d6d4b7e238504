package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.soldeza.R;
import cn.com.soldeza.model.NoteBean;

import com.airbnb.lottie.LottieAnimationView;

import i.i_2;
import i.n.b.l_2;
import i.n.c.h_2;

import java.util.ArrayList;

public final class NoteListAdapter extends RecyclerView.d_2 {

    public ArrayList<NoteBean> noteList;

    public OnNoteClickListener itemClickListener;

    public Handler handler;

    public Context context;

    public static class NoteListViewHolder extends RecyclerView.z {

        public final TextView titleText;

        public final LottieAnimationView lottieView;

        public TextView sizeText;

        public final RelativeLayout relativeLayout;

        public NoteListViewHolder(View view) {
            super(view);
            h_2.e(view, "itemView");
            View findViewById = view.findViewById(R.id.tfy_list_hd);
            h_2.d(findViewById, "itemView.findViewById(R.id.tfy_list_hd)");
            ImageView imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tfy_list_text);
            h_2.d(findViewById2, "itemView.findViewById(R.id.tfy_list_text)");
            this.titleText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tfy_list_size);
            h_2.d(findViewById3, "itemView.findViewById(R.id.tfy_list_size)");
            this.sizeText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tfy_list_relative);
            h_2.d(findViewById4, "itemView.findViewById(R.id.tfy_list_relative)");
            this.relativeLayout = (RelativeLayout) findViewById4;
            View findViewById5 = view.findViewById(R.id.tfy_list_lottie);
            h_2.d(findViewById5, "itemView.findViewById(R.id.tfy_list_lottie)");
            this.lottieView = (LottieAnimationView) findViewById5;
        }
    }

    public NoteListAdapter(Context context) {
        h_2.e(context, "context");

        this.noteList = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int a() {
        return this.noteList.size();
    }

    @Override
    public void c(RecyclerView.z viewHolder, int position) {
        NoteListViewHolder holder = (NoteListViewHolder) viewHolder;
        h_2.e(holder, "holder");
        Object obj = this.noteList.get(position);
        h_2.d(obj, "mNoteList[position]");
        NoteBean note = (NoteBean) obj;
        holder.titleText.setText(note.getNoteResolution());
        new Thread(new NoteSizeLoader(this, note, holder)).start();
        // Set onClick listener
        holder.relativeLayout.setOnClickListener(new NoteItemClickListener(this, note));
    }

    @Override
    public RecyclerView.z d(ViewGroup viewGroup, int i) {
        h_2.e(viewGroup, "parent");
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_dialog_note_item, viewGroup, false);
        h_2.d(inflate, "LayoutInflater.from(mCon\u2026note_item, parent, false)");

        return new NoteListViewHolder(inflate);
    }

    // Define a click listener interface
    public interface OnNoteClickListener {
        void onNoteClick(NoteBean note);
    }

    public static final class NoteClickListenerImpl implements OnNoteClickListener {
        public l_2<? super NoteBean, i_2> listener;
        @Override
        public void onNoteClick(NoteBean note) {
            h_2.e(note, "note");

            l_2<? super NoteBean, i_2> callback = listener;
            if (callback != null) {
                callback.f(note);
            }
        }
    }
}
