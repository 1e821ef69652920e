/*
 * Builds a tab around one centered text view that fills it, and sends every check change through
 * setChecked, which repaints both the background and the title color so the look always matches
 * the checked flag.
 */
package com.quabeto.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.page.index.category2.widget.verticaltablayout.VerticalTabItemView;

/**
 * A level-1 tab: its title, highlighted while checked.
 */
public class TabItem extends VerticalTabItemView {
    private final TextView titleView;
    private boolean checked;

    public TabItem(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Paints the unchecked look at once, so a fresh tab already has its background and title
        // color.
        setChecked(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? Color.WHITE : getResources().getColor(R.color.color_background));
        titleView.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_big_title));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so toggling repaints too.
        setChecked(!checked);
    }
}
