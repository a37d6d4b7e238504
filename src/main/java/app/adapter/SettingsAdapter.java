/*
 * Shows a list of ClickSettingsBean options, each row a title and a checkbox, and tracks which one
 * is chosen. The constructor reads a stored index for a preference key into checkedPosition. A
 * bind checks a row when it is at checkedPosition or its bean's selected flag is set. Clicks go
 * through SettingsItemClickListener, which reports the position to itemClickListener and then
 * rewrites selectedPosition, checkedPosition and the selected flags before redrawing.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ClickSettingsBean;
import cn.com.soldeza.R;

import com.blankj.utilcode.util.SPUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Index of the bean whose selected flag the last click set, or -1 when none.
     * SettingsItemClickListener clears that bean before it marks the next one.
     */
    public int selectedPosition;

    /**
     * Starts empty, so getItemCount is 0 until setNewOptionItems; the list passed there is stored
     * as is, not copied.
     */
    public List<ClickSettingsBean> items = new ArrayList<>();

    // 定义一个接口来处理列表项点击事件
    public interface OnSettingsItemClickListener {
        void onItemClick(int position);
    }

    public static final class SettingsViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout constraintLayout;
        public CheckBox checkBox;
        public TextView titleText;

        public SettingsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tfy_settings_constraint);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026.tfy_settings_constraint)");
            this.constraintLayout = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.tfy_settings_checkBox);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tfy_settings_checkBox)");
            this.checkBox = (CheckBox) findViewById2;
            View findViewById3 = view.findViewById(R.id.tfy_settings_text);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tfy_settings_text)");
            this.titleText = (TextView) findViewById3;
        }
    }

    public static final class SettingsItemClickListenerImpl implements OnSettingsItemClickListener {
        public Function1<? super Integer, Unit> listener;
        @Override
        public void onItemClick(int position) {
            // Triggered when item is clicked
            Function1<? super Integer, Unit> callback = this.listener;
            if (callback != null) {
                callback.invoke(position);
            }
        }
    }

    public OnSettingsItemClickListener itemClickListener;
    /**
     * Row shown checked whatever its bean's flag says. It is set from preferences at construction
     * and to the clicked position on every click.
     */
    public int checkedPosition;

    public SettingsAdapter(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.selectedPosition = -1;
        // SPUtils reports -1 for a missing key, and -1 falls back to row 0; a stored 2 checks the
        // third row.
        this.checkedPosition = SPUtils.getInstance().getInt(value) == -1 ? 0 : SPUtils.getInstance().getInt(value);
    }

    // Replaces the list's items and redraws it.
    public void setNewOptionItems(List<ClickSettingsBean> newItems) {
        this.items = newItems;
        // Rebinds every row, since any row's checked state may change with the new list.
        notifyDataSetChanged();
    }

    // Builds the item click listener and lets the given block (a SettingsItemClickListenerImpl.() -> Unit) configure it.
    public void setOnItemClickListener(Function1 block) {
        SettingsItemClickListenerImpl listenerImpl = new SettingsItemClickListenerImpl();
        // The block runs before the impl is stored, so it should only set fields on the impl and
        // not rely on itemClickListener being assigned yet.
        block.invoke(listenerImpl);
        this.itemClickListener = listenerImpl;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // 绑定数据

        holder.titleText.setText(this.items.get(position).name);

        // There are two sources of checked state: with checkedPosition 0 and item 3 selected, rows
        // 0 and 3 both show checked until the next click rewrites them.
        boolean z = position == checkedPosition || this.items.get(position).selected;
        holder.checkBox.setChecked(z);

        // 设置点击事件
        holder.constraintLayout.setOnClickListener(new SettingsItemClickListener(this, position, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate =
            LayoutInflater.from(viewGroup.getContext())
                          .inflate(R.layout.layout_settings_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare\u2026ings_item, parent, false)");
        return new SettingsViewHolder(inflate);
    }

}
