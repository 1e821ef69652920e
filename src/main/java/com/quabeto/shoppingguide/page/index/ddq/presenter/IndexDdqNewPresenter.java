/*
 * Contract for the flash-sale rounds screen: build pager, cancel requests.
 */
package com.quabeto.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {
    void initViewPager();

    void unsubscribe();
}
