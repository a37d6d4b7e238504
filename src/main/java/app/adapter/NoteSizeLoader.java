package app.adapter;

import android.os.Handler;
import android.widget.TextView;

import app.util.AppUtils;
import cn.com.soldeza.model.NoteBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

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
            // lets the SSLHandshakeException handler below compile
            if (false) {
                throw (SSLHandshakeException) null;
            }
            final Long size = AppUtils.getRemoteFileSize(note.getNoteUrl());
            Handler handler = this.adapter.handler;
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public final void run() {
                        if (NoteSizeLoader.this.holder.itemView.getTag() != NoteSizeLoader.this.note) {
                            return;
                        }
                        NoteSizeLoader.this.holder.lottieView.setVisibility(8);
                        TextView textView = NoteSizeLoader.this.holder.sizeText;
                        long l = size != null ? size : 0L;
                        String format;
                        if (l >= 1024 * 1024 * 1024) {
                            format = String.format("%.1f GB", Arrays.copyOf(new Object[]{Float.valueOf((float)l / (1024 * 1024 * 1024))}, 1));
                        } else if (l >= 1024 * 1024) {
                            float mb = (float)l / (1024 * 1024);
                            format = String.format(mb > 100 ? "%.0f MB" : "%.1f MB", Arrays.copyOf(new Object[]{Float.valueOf(mb)}, 1));
                        } else if (l > 1024) {
                            float kb = (float)l / 1024;
                            format = String.format(kb > 100 ? "%.0f KB" : "%.1f KB", Arrays.copyOf(new Object[]{Float.valueOf(kb)}, 1));
                        } else {
                            format = String.format("%d B", Arrays.copyOf(new Object[]{Long.valueOf(l)}, 1));
                        }
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                        textView.setText(format);
                        NoteSizeLoader.this.holder.sizeText.setVisibility(0);
                    }
                });
            }

        } catch (SSLHandshakeException e) {
            Handler handler = this.adapter.handler;
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public final void run() {
                        if (NoteSizeLoader.this.holder.itemView.getTag() != NoteSizeLoader.this.note) {
                            return;
                        }
                        NoteSizeLoader.this.holder.lottieView.setVisibility(8);
                        NoteSizeLoader.this.holder.sizeText.setText("null");
                        NoteSizeLoader.this.holder.sizeText.setVisibility(0);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
