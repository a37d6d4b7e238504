/*
 * Copies the URL shown in a search-history row to the system clipboard when that row's URL is
 * tapped, then confirms with a short toast. The listener keeps the row's view holder and the
 * adapter, and reads the text from the holder's URL view at click time. The toast text comes from
 * a string resource loaded through the adapter's context.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.com.soldeza.R;
import cn.com.soldeza.database.Search;

import app.util.AppUtils;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CopyClickListener implements View.OnClickListener {
    public final SearchAdapter.SearchViewHolder holder;
    public final SearchAdapter adapter;

    @Override
    public final void onClick(View it) {
        CharSequence data = this.holder.urlView.getText();

        ClipboardManager clipboard = (ClipboardManager)AppUtils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app package name; only the plain text is copied, not the time or
        // any other row field.
        ClipData clip = ClipData.newPlainText(AppUtils.getApp().getPackageName(), data);
        clipboard.setPrimaryClip(clip);

        String copySuccess = this.adapter.context.getResources().getString(R.string.tfy_search_copy);
        Intrinsics.checkNotNullExpressionValue(copySuccess, "mContext.resources.getSt…R.string.tfy_search_copy)");
        ToastUtils.showShort(copySuccess);
    }

    public CopyClickListener(SearchAdapter.SearchViewHolder holder, SearchAdapter adapter, Search search) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
