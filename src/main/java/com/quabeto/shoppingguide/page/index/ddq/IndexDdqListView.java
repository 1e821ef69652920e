/*
 * Contract between one sale round's list page and its presenter. IndexDdqNewListFragment
 * implements it and hands itself to IndexDdqListPresenterImpl, which reaches the recycler, swipe
 * layout, round data and status views only through these getters. In that implementation the
 * float-button, coordinator and app-bar getters return views owned by IndexDdqNewFragment, so they
 * yield null once that fragment's view is destroyed.
 */
package com.quabeto.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quabeto.shoppingguide.model.RushBuyRoundBean;
import com.quabeto.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 特卖子列表界面
 */
public interface IndexDdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getRoundTitle();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();


    //View
    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
