/*
 * Favorites presenter: reset wires the views once, then load fetches.
 */
package com.quabeto.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void reset();

    void load(int type);
}
