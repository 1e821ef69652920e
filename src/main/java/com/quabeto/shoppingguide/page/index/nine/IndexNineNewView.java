/*
 * Lets IndexNineNewPresenter reach the 9.9 tab's widgets, its host activity and its fragment
 * manager without knowing the screen that owns them.
 */
package com.quabeto.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9.9 tab's views its presenter works on.
 */
public interface IndexNineNewView {
    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    Activity getHostActivity();

    /**
     * The page adapter is built on it, and the presenter's refresh scans its fragments for the
     * page on show.
     */
    FragmentManager getSupportFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingView();

    LinearLayout getErrorReloadView();

    /**
     * It gets a new click listener after each failed load, and that listener retries as a first
     * load.
     */
    Button getErrorReloadButton();
}
