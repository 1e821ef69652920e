/*
 * Contract the new home screen implements so IndexHomeNewPresenter can reach its pager and tab
 * strip, category grid, error layout, float ad views, search text and sign views, along with the
 * host activity and fragment.
 */
package com.quabeto.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabeto.shoppingguide.ui.widget.HackyViewPager;
import com.quabeto.shoppingguide.ui.widget.MyGridView;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The new home's views its presenter (IndexHomeNewPresenter) works on.
 */
public interface IndexHomeView {
    View getPageHolder();

    LinearLayout getStrategyBaseView();

    LinearLayout getStrategyBtn();

    /**
     * Its child fragment manager holds the pager's pages.
     */
    Fragment getFragmentView();

    CustomTabLayout getTabLayout();

    /**
     * Hidden when a category load succeeds, shown with a reload button when it fails.
     */
    LinearLayout getErrorReloadBase();

    LinearLayout getDragFloatView();

    ImageView getFloatContentImage();

    LinearLayout getFloatCloseView();

    TextView getSearchRecommendView();

    LinearLayout getNotSignBase();

    LinearLayout getSignContainer();

    RelativeLayout getSignBase();

    Activity getActivityRef();

    HackyViewPager getViewPager();

    MyGridView getCategoryGrid();
}
