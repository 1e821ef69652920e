/*
 * Contract between the category page and HomeCategoryPresenterImpl. Through these getters the
 * presenter reaches the host activity, the category id and name, and the views it drives: the
 * grid, the refresh layout, the sort bar, the loading and error layouts, and the floating buttons.
 * HomeCategoryNewFragment returns its own bound views for some of these and shared
 * IndexHomeNewFragment views for the floating buttons and snap lines.
 */
package com.quabeto.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quabeto.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quabeto.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * @功能描述：首页类目页面 View
 */

public interface HomeCategoryView {

    Button getBtnErrorReload();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getCategoryName();

    View getLineSnapTop();

    View getLineSnapBottom();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatAdView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getNetErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();
}
