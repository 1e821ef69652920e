/*
 * Lists the views the personal center presenter needs to fill: layouts, text views, the user logo
 * and three grids, plus the host activity. In the fragment implementation each getter returns a
 * view field, which is null before binding or after the view is destroyed.
 */
package com.quabeto.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabeto.shoppingguide.ui.widget.MyGridView;

public interface PersonalCenterView {
    LinearLayout getActivityBaseLayout();

    MyGridView getActivityGrid();

    /**
     * Returns the activity the implementer runs in; it is the only member that is not a view.
     */
    Activity getHostActivity();

    TextView getPointNumView();

    TextView getEstimateMonthView();

    LinearLayout getToolsBaseLayout();

    MyGridView getToolsGrid();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindView();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindView();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateTodayView();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getTkToolsBaseLayout();

    MyGridView getTkToolsGrid();
}
