/*
 * The calls the personal centre screen makes to fill and wire its parts.
 */
package com.quabeto.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    void initTools();

    void loadPointInfo();

    void loadData();

    void checkVersion();
}
