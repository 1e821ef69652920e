/*
 * Backs the pager of level-2 pages: each position builds a new CategoryLevel2Fragment from the
 * matching base. As a state pager adapter, it can drop fragments away from the current page and
 * rebuild them later.
 */
package com.quabeto.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quabeto.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.quabeto.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * One page per level-1 category, listing its level-2 items.
 */
public class CategoryLevel2PagerAdapter extends FragmentStatePagerAdapter {
    private final List<CategoryLevel2Base> data;

    public CategoryLevel2PagerAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    public void setData(List<CategoryLevel2Base> list) {
        // Clears and refills the list it was given instead of replacing it, so the caller's list
        // sees the same contents; the pager is then notified.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
