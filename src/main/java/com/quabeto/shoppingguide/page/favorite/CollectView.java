/*
 * Gives the favorites presenter the tab's host activity and each view it drives: the goods list
 * with its pull-to-refresh layout, and the loading, error and not-logged-in layouts. It also gives
 * the manage bar, which has an invalid row and an all row, each a clickable checkbox row with a
 * count between two bracket texts, plus a delete row.
 */
package com.quabeto.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favorites tab's views its presenter works on.
 */
public interface CollectView {
    Activity getHostActivity();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * The presenter takes this layout's parent to find the float button views.
     */
    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getCollectInvalidCheckBox();

    TextView getCollectInvalidRemindText();

    TextView getCollectInvalidBracket1Text();

    TextView getCollectInvalidNumText();

    TextView getCollectInvalidBracket2Text();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getCollectAllCheckBox();

    TextView getCollectAllRemindText();

    TextView getCollectAllBracket1Text();

    TextView getCollectAllNumText();

    TextView getCollectAllBracket2Text();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getCollectManageLayout();
}
