/*
 * Lets NineGatherGoodsListPresenter reach the goods list screen's widgets and its activity.
 */
package com.quabeto.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The 9.9 goods list screen's views its presenter works on.
 */
public interface NineGatherGoodsListView {
    /**
     * Serves as context, and its intent's "intent_tag" extra names the tag whose goods load.
     */
    Activity getActivity();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getGoodsRecycler();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    /**
     * Its text is set once, when the presenter builds the list.
     */
    TextView getLoadingMessageView();

    Button getErrorReloadButton();
}
