/*
 * Runs off the main thread to get the remote size of a note's URL, then posts the UI update back
 * through the adapter's handler. Each posted block first checks that the holder's tag is still
 * this note, so a row recycled for another note keeps its own state. On success the animation view
 * is hidden and the byte count is shown in B, KB, MB or GB. On an SSLHandshakeException the size
 * text reads "null". Any other exception is only printed, which leaves the row in its loading
 * state.
 */
package app.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;
import cn.com.soldeza.model.NoteBean;

import kotlin.jvm.internal.Intrinsics;

import javax.net.ssl.SSLHandshakeException;

public final class NoteSizeLoader implements Runnable {

    public final NoteListAdapter adapter;

    public final NoteBean note;

    public final NoteListAdapter.NoteListViewHolder holder;

    public NoteSizeLoader(NoteListAdapter adapter, NoteBean note, NoteListAdapter.NoteListViewHolder holder) {
        this.adapter = adapter;
        this.note = note;
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            // This call blocks, which is why run executes on its own thread. A null result is
            // displayed as 0 B.
            final Long size = AppUtils.getRemoteFileSize(note.getNoteUrl());
            Handler handler = this.adapter.handler;
            // If no holder has been created yet, handler is null and the fetched size is discarded
            // without any UI change.
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public final void run() {
                        // Compares references with the tag set in onBindViewHolder; if the holder
                        // now shows a different note, this result is dropped.
                        if (NoteSizeLoader.this.holder.itemView.getTag() != NoteSizeLoader.this.note) {
                            return;
                        }
                        NoteSizeLoader.this.holder.lottieView.setVisibility(View.GONE);
                        TextView textView = NoteSizeLoader.this.holder.sizeText;
                        long l = size != null ? size : 0L;
                        String format;
                        // Binary units, with worked values: 3,221,225,472 bytes gives 3.0 GB and
                        // 1,572,864 gives 1.5 MB. Values over 100 drop the decimal, so 157,286,400
                        // gives 150 MB. KB starts only above 1024, so exactly 1024 shows as 1024 B
                        // and 2048 as 2.0 KB.
                        if (l >= 1024 * 1024 * 1024) {
                            format = String.format("%.1f GB", (float)l / (1024 * 1024 * 1024));
                        } else if (l >= 1024 * 1024) {
                            float mb = (float)l / (1024 * 1024);
                            format = String.format(mb > 100 ? "%.0f MB" : "%.1f MB", mb);
                        } else if (l > 1024) {
                            float kb = (float)l / 1024;
                            format = String.format(kb > 100 ? "%.0f KB" : "%.1f KB", kb);
                        } else {
                            format = String.format("%d B", l);
                        }
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                        textView.setText(format);
                        NoteSizeLoader.this.holder.sizeText.setVisibility(View.VISIBLE);
                    }
                });
            }

        } catch (SSLHandshakeException e) {
            // Same tag guard as the success path; the row then shows the literal text "null" in
            // place of a size.
            Handler handler = this.adapter.handler;
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public final void run() {
                        if (NoteSizeLoader.this.holder.itemView.getTag() != NoteSizeLoader.this.note) {
                            return;
                        }
                        NoteSizeLoader.this.holder.lottieView.setVisibility(View.GONE);
                        NoteSizeLoader.this.holder.sizeText.setText("null");
                        NoteSizeLoader.this.holder.sizeText.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            // Any other failure only prints a stack trace: nothing is posted, so the animation
            // stays visible and the size stays hidden.
            e.printStackTrace();
        }

    }
}
