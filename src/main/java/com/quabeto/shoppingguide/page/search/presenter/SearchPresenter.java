/*
 * Names the search presenter's steps: filling the hot-word and category sections, refreshing each
 * time the screen shows, and searching a word.
 */
package com.quabeto.shoppingguide.page.search.presenter;

import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {
    void loadHotWords();

    void loadCategories();

    void onVisible();

    void search(Goods_Search_Hot_New word);
}
