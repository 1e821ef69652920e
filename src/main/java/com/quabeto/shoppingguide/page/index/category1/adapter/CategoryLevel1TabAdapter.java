/*
 * Feeds the vertical tab layout one tab per level-1 category, titled with each category's title.
 * The list is kept as given, so changes to it show on the next count or title query.
 */
package com.quabeto.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.quabeto.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.quabeto.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getTitle(int position) {
        return list.get(position).getTitle();
    }
}
