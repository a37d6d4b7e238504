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

import f.d.a.b.p;

import i.i_2;
import i.n.b.l_2;
import i.n.c.h_2;

import java.util.ArrayList;
import java.util.List;

public final class SettingsAdapter extends RecyclerView.d_2 {

    public int selectedPosition;

    public List<ClickSettingsBean> items = new ArrayList<>();

    // 定义一个接口来处理列表项点击事件
    public interface OnSettingsItemClickListener {
        void onItemClick(int position);
    }

    public static final class SettingsViewHolder extends RecyclerView.z {
        public ConstraintLayout constraintLayout;
        public CheckBox checkBox;
        public TextView titleText;

        public SettingsViewHolder(View view) {
            super(view);
            h_2.e(view, "itemView");
            View findViewById = view.findViewById(R.id.tfy_settings_constraint);
            h_2.d(findViewById, "itemView.findViewById(R.\u2026.tfy_settings_constraint)");
            this.constraintLayout = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.tfy_settings_checkBox);
            h_2.d(findViewById2, "itemView.findViewById(R.id.tfy_settings_checkBox)");
            this.checkBox = (CheckBox) findViewById2;
            View findViewById3 = view.findViewById(R.id.tfy_settings_text);
            h_2.d(findViewById3, "itemView.findViewById(R.id.tfy_settings_text)");
            this.titleText = (TextView) findViewById3;
        }
    }

    public static final class SettingsItemClickListenerImpl implements OnSettingsItemClickListener {
        public l_2<? super Integer, i_2> listener;
        @Override
        public void onItemClick(int position) {
            // Triggered when item is clicked
            l_2<? super Integer, i_2> callback = this.listener;
            if (callback != null) {
                callback.f(position);
            }
        }
    }

    public OnSettingsItemClickListener itemClickListener;
    public int checkedPosition;

    public SettingsAdapter(String value) {
        h_2.e(value, "value");
        this.selectedPosition = -1;
        this.checkedPosition = p.a().c(value) == -1 ? 0 : p.a().c(value);
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public void c(RecyclerView.z viewHolder, int position) {
        SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
        h_2.e(holder, "holder");
        // 绑定数据

        holder.titleText.setText(this.items.get(position).name);

        boolean z = position == checkedPosition || this.items.get(position).selected;
        holder.checkBox.setChecked(z);

        // 设置点击事件
        holder.constraintLayout.setOnClickListener(new SettingsItemClickListener(this, position, holder));
    }

    @Override
    public RecyclerView.z d(ViewGroup viewGroup, int i) {
        h_2.e(viewGroup, "parent");
        View inflate =
            LayoutInflater.from(viewGroup.getContext())
                          .inflate(R.layout.layout_settings_item, viewGroup, false);
        h_2.d(inflate, "LayoutInflater.from(pare\u2026ings_item, parent, false)");
        return new SettingsViewHolder(inflate);
    }

}
