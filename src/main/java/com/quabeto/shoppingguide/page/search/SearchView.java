/*
 * Lets the search presenter reach the host activity, its intent and each widget of the search
 * screen without knowing the screen's class. The presenter treats getSearchKeyword as non-null
 * text: it calls isEmpty on it and compares it with the trimmed word a suggestion request was sent
 * for. search runs a search for the given word.
 */
package com.quabeto.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabeto.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search screen's views its presenter works on.
 */
public interface SearchView {
    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    LinearLayout getLinearHistoryList();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    String getSearchKeyword();

    void search(String keyword);
}
