/*
 * Contract for one home category's goods list: setup, listeners, loading.
 */
package com.quabeto.shoppingguide.page.index.home1.presenter;

public interface HomeCategoryPresenter {
    void setCurrentPosition(int position);

    void initViews();

    void initListeners();

    void loadGoodsList(int type);
}
