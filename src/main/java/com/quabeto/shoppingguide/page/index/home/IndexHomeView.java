/*
 * Contract a home screen implements so its presenter can reach the pop grid, the float ad views,
 * the search text, the pager with its tab strip, the error reload layout, the host activity and
 * the fragment manager.
 */
package com.quabeto.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabeto.shoppingguide.ui.widget.DragFloatView;
import com.quabeto.shoppingguide.ui.widget.HackyViewPager;
import com.quabeto.shoppingguide.ui.widget.MyGridView;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The other version's home: the views its presenter works on.
 */
public interface IndexHomeView {
    MyGridView getPopGrid();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    TextView getSearchDesc();

    View getViewCutLineIndicator();

    Activity getHostActivity();

    /**
     * The manager the presenter hands the pager adapter for its pages.
     */
    FragmentManager getFragmentManagerCompat();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
