/*
 * Contract between the sale screen's host fragment and its presenter. IndexDdqNewFragment
 * implements it and passes itself to IndexDdqNewPresenterImpl, which gets the pager, the tab
 * indicator and its background, the child fragment manager and the status views through it.
 */
package com.quabeto.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quabeto.shoppingguide.ui.widget.HackyViewPager;
import com.quabeto.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 首页特卖界面View层
 */
public interface IndexDdqNewView {

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();
}
