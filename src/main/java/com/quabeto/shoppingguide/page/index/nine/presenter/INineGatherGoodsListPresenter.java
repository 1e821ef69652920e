/*
 * A goods list presenter: initList builds the loader, so it must run before loadData.
 */
package com.quabeto.shoppingguide.page.index.nine.presenter;

public interface INineGatherGoodsListPresenter {
    void initList();

    void loadData(int type);
}
