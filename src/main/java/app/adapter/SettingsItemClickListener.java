/*
 * Handles a click on a settings row: it first passes the position to the adapter's
 * itemClickListener, then posts a block to the row's checkbox that moves the selection to this row
 * and redraws the list.
 */
package app.adapter;

import android.view.View;

public final class SettingsItemClickListener implements View.OnClickListener {

    public final SettingsAdapter adapter;

    public final int position;

    public final SettingsAdapter.SettingsViewHolder holder;

    public SettingsItemClickListener(SettingsAdapter adapter, int position, SettingsAdapter.SettingsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder= holder;

    }

    @Override
    public final void onClick(View view) {
        // 单击修改
        SettingsAdapter.OnSettingsItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }

        // 取消上一个选中项，记录当前项的选中状态并刷新列表
        holder.checkBox.post(() -> {
            if (adapter.selectedPosition != -1) {
                adapter.items.get(adapter.selectedPosition).selected = false;
            }
            adapter.items.get(position).selected=holder.checkBox.isChecked();
            adapter.selectedPosition = holder.checkBox.isChecked() ? position : -1;
            adapter.checkedPosition = position;
            adapter.notifyDataSetChanged();
        });
    }
}
