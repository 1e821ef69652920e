/*
 * Builds three equal-width labels in code and keeps the current sort as a string. Each tap picks a
 * sort, recolours the labels so only the tapped one takes the theme colour, and reports the sort
 * to the listener when one is set.
 */
package com.quabeto.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;

/**
 * The goods lists' order bar: default, sales, price (a second tap turns it from low-high to high-low).
 * Its sort: "0" default, "1" sales, "2" price low to high, "3" price high to low.
 */
public class GoodsListOrderByView extends LinearLayout implements View.OnClickListener {
    public interface OnOrderChangedListener {
        void onOrderChanged(String sort);
    }

    /**
     * The label order fixes each label's child index: 0 is default, 1 is sales and 2 is price.
     */
    private static final String[] LABELS = {"Default", "Sales", "Price ↑"};
    private String sort = "0";
    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String label : LABELS) {
            TextView item = new TextView(context);
            item.setText(label);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(this);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public String getSort() {
        return sort;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        // Indexes 0 and 1 map to their own number, while the price label toggles between 2 and 3,
        // starting at 2 from any other sort. Example: from sort 1, a tap on price gives 2, the
        // next tap gives 3, and the one after gives 2 again.
        sort = index < 2 ? String.valueOf(index) : "2".equals(sort) ? "3" : "2";
        ((TextView) v).setText(index < 2 ? LABELS[index] : "3".equals(sort) ? "Price ↓" : "Price ↑");
        select(index);
        // The listener hears about every tap, even when the sort stays the same, as on a second
        // tap on Sales.
        if (listener != null) {
            listener.onOrderChanged(sort);
        }
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.color_theme : R.color.color_normal_text));
        }
    }
}
