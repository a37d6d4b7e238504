/*
 * Shows saved search history in a RecyclerView, one row per Search entry, with its time and URL.
 * Each row is inflated from one layout into a SearchViewHolder that keeps its text views. Binding
 * fills them from the list entry at that position and attaches a CopyClickListener to the URL
 * view, so tapping a URL copies it. The list is public and is read directly by position and size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.soldeza.R;
import cn.com.soldeza.database.Search;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索历史Adapter
 */
public final class SearchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * getItemCount and onBindViewHolder both read this list directly, so a caller that replaces or
     * edits it must tell the adapter through the RecyclerView notify methods before the next
     * layout pass.
     */
    public ArrayList<Search> searchList = new ArrayList<>();

    public SearchAdapter(@NonNull Context context) {
        super();
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(context)");
        this.inflater = from;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the layout's own layout params take effect.
        View inflate = this.inflater.inflate(R.layout.adapter_search_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…arch_item, parent, false)");
        return new SearchAdapter.SearchViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a SearchViewHolder for every view
        // type.
        SearchAdapter.SearchViewHolder viewHolder = (SearchAdapter.SearchViewHolder)holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Search searchInfo = this.searchList.get(position);
        Intrinsics.checkNotNullExpressionValue(searchInfo, "searchList[position]");
        viewHolder.timeView.setText(searchInfo.getSearchTime());
        viewHolder.urlView.setText(searchInfo.getSearchUrl());
        // A fresh listener is set on every bind, so a recycled holder never keeps the click
        // handler from its previous row.
        viewHolder.urlView.setOnClickListener(new CopyClickListener(viewHolder, this, searchInfo));
    }

    @Override
    public int getItemCount() {
        return this.searchList.size();
    }

    /**
     * Looks up the row's views once at creation, so binding a recycled row only sets text.
     */
    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public TextView timeView;
        @NotNull
        public TextView urlView;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is checked for null, so a layout without one of these ids fails here at
            // creation rather than later during binding.
            View findViewById = itemView.findViewById(R.id.tfy_search_url);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tfy_search_url)");
            this.urlView = (TextView)findViewById;
            findViewById = itemView.findViewById(R.id.tfy_search_time);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tfy_search_time)");
            this.timeView = (TextView)findViewById;
            findViewById = itemView.findViewById(R.id.fty_search_delete);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.fty_search_delete)");
        }
    }
}
