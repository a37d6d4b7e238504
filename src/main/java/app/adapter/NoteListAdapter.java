/*
 * Lists NoteBean entries whose rows show a resolution label and a remote file size that arrives
 * later. Each bind tags the row with its note, shows the animation view, hides the size text and
 * starts a new thread running NoteSizeLoader. That loader posts its result through handler to the
 * main thread. Row clicks go through NoteItemClickListener to itemClickListener. handler is
 * created only in onCreateViewHolder, so it is set once a row exists to be bound.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.soldeza.R;
import cn.com.soldeza.model.NoteBean;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NoteListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list: getItemCount reports its size and a bind indexes it by adapter position.
     */
    public ArrayList<NoteBean> noteList;

    public OnNoteClickListener itemClickListener;

    /**
     * Main-thread Handler. It is null until the first onCreateViewHolder, and NoteSizeLoader drops
     * its result while it is null.
     */
    public Handler handler;

    public Context context;

    public static class NoteListViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;

        public final LottieAnimationView lottieView;

        public TextView sizeText;

        public final RelativeLayout relativeLayout;

        public NoteListViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tfy_list_hd);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tfy_list_hd)");
            View findViewById2 = view.findViewById(R.id.tfy_list_text);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tfy_list_text)");
            this.titleText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tfy_list_size);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tfy_list_size)");
            this.sizeText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tfy_list_relative);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tfy_list_relative)");
            this.relativeLayout = (RelativeLayout) findViewById4;
            View findViewById5 = view.findViewById(R.id.tfy_list_lottie);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.tfy_list_lottie)");
            this.lottieView = (LottieAnimationView) findViewById5;
        }
    }

    public NoteListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.noteList = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.noteList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NoteListViewHolder holder = (NoteListViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        NoteBean note = this.noteList.get(position);
        Intrinsics.checkNotNullExpressionValue(note, "mNoteList[position]");
        holder.titleText.setText(note.getNoteResolution());
        // A recycled row drops the size it showed; only the loader of the note bound last fills it in.
        holder.itemView.setTag(note);
        // The animation view stays visible and the size hidden until the loader's posted block
        // swaps them.
        holder.lottieView.setVisibility(View.VISIBLE);
        holder.sizeText.setVisibility(View.GONE);
        // Each bind starts a fresh thread, so fast scrolling can run many fetches at once. Stale
        // results are discarded by the tag check in NoteSizeLoader; the threads are never
        // cancelled.
        new Thread(new NoteSizeLoader(this, note, holder)).start();
        // Set onClick listener
        holder.relativeLayout.setOnClickListener(new NoteItemClickListener(this, note));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Looper mainLooper = Looper.getMainLooper();
        // A new Handler is made on every row inflation, all on the main looper; loaders read
        // whichever instance is current, and any of them delivers on the main thread.
        this.handler = new Handler(mainLooper);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_dialog_note_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(mCon\u2026note_item, parent, false)");

        return new NoteListViewHolder(inflate);
    }

    // Define a click listener interface
    public interface OnNoteClickListener {
        void onNoteClick(NoteBean note);
    }

    /**
     * Adapts a Kotlin function to OnNoteClickListener: a null listener ignores the click,
     * otherwise the note is passed on and the Unit result is dropped.
     */
    public static final class NoteClickListenerImpl implements OnNoteClickListener {
        public Function1<? super NoteBean, Unit> listener;
        @Override
        public void onNoteClick(NoteBean note) {
            Intrinsics.checkNotNullParameter(note, "note");

            Function1<? super NoteBean, Unit> callback = listener;
            if (callback != null) {
                callback.invoke(note);
            }
        }
    }
}
