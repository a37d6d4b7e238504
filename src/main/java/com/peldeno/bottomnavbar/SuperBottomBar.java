/*
 * Reads its start tab and colours from AttrIds.bottomNavAttrs and attaches one click listener per
 * child once inflation ends. Every tap goes to selectItem, which keeps activeItem and the
 * children's look in step. The listener setters wrap Kotlin functions, and code can also call
 * selectItem directly to switch tabs.
 */
package com.peldeno.bottomnavbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AttrIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bottom bar whose child views are its tabs, child i being tab i. One tab is selected at a time; a
 * tap on another tab selects it, a tap on the selected one reports a reselect.
 */
public final class SuperBottomBar extends LinearLayout {
    public int activeItem;
    public final int textColor;
    public final int textColorActive;
    public OnItemSelectedListener onItemSelectedListener;
    public OnItemReselectedListener onItemReselectedListener;

    public SuperBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.bottomNavAttrs);
        // Attribute index 0 is the starting tab; a value with no matching child leaves every tab
        // unselected.
        this.activeItem = a.getInt(0, 0);
        setBackgroundColor(a.getColor(1, Color.WHITE));
        this.textColor = a.getColor(9, Color.GRAY);
        // Attribute indexes 9 and 10 give the plain and active text colours, gray and black by
        // default.
        this.textColorActive = a.getColor(10, Color.BLACK);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation get listeners, so a child added later is never
        // selected by a tap.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new ItemClickListener(this, i));
        }
        // Paints the starting tab without calling either listener.
        showActiveItem();
    }

    public void setOnItemSelected(Function1<? super Integer, Unit> listener) {
        // Each call replaces the earlier listener; only one is kept.
        this.onItemSelectedListener = position -> listener.invoke(position);
    }

    public void setOnItemReselected(Function1<? super Integer, Unit> listener) {
        this.onItemReselectedListener = position -> listener.invoke(position);
    }

    public void selectItem(int position) {
        // A tap on the current tab fires only the reselect listener and repaints nothing.
        if (position == this.activeItem) {
            if (this.onItemReselectedListener != null) {
                this.onItemReselectedListener.onItemReselect(position);
            }
            return;
        }
        // Updated before the repaint and before the select listener, so both see the new tab.
        this.activeItem = position;
        showActiveItem();
        if (this.onItemSelectedListener != null) {
            this.onItemSelectedListener.onItemSelect(position);
        }
    }

    private void showActiveItem() {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // setSelected lets state-list drawables on each child follow the active tab.
            item.setSelected(i == this.activeItem);
            if (item instanceof TextView) {
                ((TextView) item).setTextColor(i == this.activeItem ? this.textColorActive : this.textColor);
            }
        }
    }

    public static final class ItemClickListener implements View.OnClickListener {
        public final SuperBottomBar bar;
        public final int position;

        public ItemClickListener(SuperBottomBar bar, int position) {
            this.bar = bar;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            bar.selectItem(position);
        }
    }
}
