/*
 * Contract through which HomePickPresenterImpl reaches the pick page. It covers the host activity,
 * the layout manager, the recycler, the refresh layout and the background view. It also covers
 * banners, floating buttons, snap lines and a pop-up flag, which HomePickNewFragment takes from
 * static IndexHomeNewFragment members.
 */
package com.quabeto.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * @功能描述：首页今日上新 View
 */

public interface HomePickView {
    LinearLayout getFloatBtnToTop();

    /**
     * Staggered with two spans in HomePickNewFragment, so a positions array passed to it needs
     * length 2.
     */
    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();

    View getAllBacBanner();

    View getAllBacNor();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getBackgroundView();// ID: R.id.v_home_pick_bac

    View getRecyclerView();// ID: R.id.swipe_target

    View getLineSnapTop();

    View getLineSnapBottom();

    RecyclerView getRecyclerViewNew();// ID: R.id.swipe_target

    SwipeToLoadLayout getSwipeToLoadLayout();// ID:R.id.swipeToLoadLayout

    /**
     * HomePickNewFragment answers with the static IndexHomeNewFragment.categoryPopShowing.
     */
    boolean isCategoryPopShowing();

    LinearLayout getDragFloatAdView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();
}
