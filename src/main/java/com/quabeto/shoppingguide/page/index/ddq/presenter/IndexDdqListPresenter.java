/*
 * Contract for one round's goods list: setup, loading, list position.
 */
package com.quabeto.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void setCurrentPosition(int position);

    void initList();

    void requestData(int type);
}
