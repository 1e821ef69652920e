/*
 * Tabs are plain TextViews in one horizontal LinearLayout inside the scroll view. They are rebuilt
 * from the pager's adapter on each notifyDataSetChanged, and onPageSelected is the one place that
 * styles them. setViewPager must run before notifyDataSetChanged, which reads viewPager and its
 * adapter. New text sizes or a new offset only show at the next selection.
 */
package com.quabeto.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabeto.shoppingguide.util.common.DensityUtil;

/**
 * A tab strip bound to a ViewPager: one title per page of its adapter; a tap selects that page; the
 * selected tab is highlighted and scrolled into view, less the scroll offset.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Text sizes in sp for the selected tab and the rest; setTabTextSize changes them without
     * restyling the existing tabs.
     */
    private float selectedSize = 15, normalSize = 14;
    /**
     * Pixels added to the selected tab's left edge when scrolling; a negative value leaves the
     * tabs before it in sight.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selected, float normal) {
        selectedSize = selected;
        normalSize = normal;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removing first keeps the listener from being added twice when the same pager is set
        // again.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            // A page without a title has no tab (the home's pick page has its own label)
            tab.setVisibility(TextUtils.isEmpty(adapter.getPageTitle(i)) ? GONE : VISIBLE);
            tab.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dp2px(10);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false jumps without the page animation; when the page changes, the pager
                    // still calls onPageSelected, which restyles the tabs.
                    viewPager.setCurrentItem(position, false);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the new tabs for the current page, since the pager reports no selection for a
        // page it already shows.
        onPageSelected(viewPager.getCurrentItem());
    }

    public TextView getTab(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = getTab(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedSize : normalSize);
            // The selected tab is opaque white; the others are white at alpha 0xCC, about 80%.
            tab.setTextColor(i == position ? Color.WHITE : 0xCCFFFFFF);
            tab.getPaint().setFakeBoldText(i == position);
        }
        // getChildAt gives null past the last tab, for example when the adapter is empty and the
        // current item is 0, so then nothing scrolls.
        View selected = getTab(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() + scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
