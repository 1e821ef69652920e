/*
 * Builds one TabItem per adapter entry in a vertical LinearLayout, the scroll view's single child,
 * so child index equals tab position. A tap notes whether its tab was already selected, checks it,
 * then tells the listener which of the two cases it was. setTabHeight must come before
 * setTabAdapter, as each new tab's layout height and the scroll math both use it.
 */
package com.quabeto.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertical strip of tabs from its adapter; a tap checks that tab and tells the listener; the checked
 * tab is kept in view.
 */
public class VerticalTabLayout extends ScrollView {
    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab, int position);

        void onTabReselected(TabItem tab, int position);
    }

    private final LinearLayout tabs;
    /**
     * Pixel height per tab; a later change doesn't resize existing tabs but does shift the scroll
     * rectangles.
     */
    private int tabHeight;
    /**
     * Checked index; reset to 0 by every setTabAdapter.
     */
    private int selected;
    private OnTabSelectedListener listener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabItem tab = new TabItem(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before setTabSelected overwrites selected, or every tap would count as
                    // a reselect.
                    boolean reselected = position == selected;
                    setTabSelected(position);
                    if (listener != null) {
                        if (reselected) {
                            listener.onTabReselected(getTabAt(position), position);
                        } else {
                            listener.onTabSelected(getTabAt(position), position);
                        }
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // With an empty adapter no tab is checked, yet selected still becomes 0.
        setTabSelected(0);
    }

    public TabItem getTabAt(int position) {
        return (TabItem) tabs.getChildAt(position);
    }

    // Checks the tab and scrolls the strip so that it is in view
    public void setTabSelected(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        // The rectangle assumes equal tab heights: position 3 with tabHeight 100 spans 300 to 400,
        // and the scroll view returns the distance that brings it on screen, 0 if it is already
        // visible.
        smoothScrollBy(0, computeScrollDeltaToGetChildRectOnScreen(new Rect(0, position * tabHeight, 0, (position + 1) * tabHeight)));
    }
}
