/*
 * Shows one goods category of the home screen as a two-column grid with pull-to-refresh, a sort
 * bar, and loading and network-error layouts. The fragment owns the views and the category id and
 * name from its arguments, and hands list work to HomeCategoryPresenterImpl, which reaches the
 * views back through the HomeCategoryView getters. initViews builds the grid, marks the page
 * prepared and calls loadData. loadData acts only while the page is visible and prepared: it makes
 * the first load once, and afterwards only restores the current position. Floating buttons and
 * snap lines come from static getters on IndexHomeNewFragment, so they are shared with the other
 * home pages.
 */
package com.quabeto.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.page.index.home1.presenter.HomeCategoryPresenter;
import com.quabeto.shoppingguide.page.index.home1.presenter.HomeCategoryPresenterImpl;
import com.quabeto.shoppingguide.ui.fragment.base.BaseFragment;
import com.quabeto.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quabeto.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.quabeto.shoppingguide.util.intent.IntentHelper;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.quabeto.shoppingguide.util.recycler.SpaceItemDecoration;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

/**
 * 类目 Fragment、
 */

public class HomeCategoryNewFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeCategoryView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initViews, so it is null until then; loadData's prepared check keeps it from
     * being read earlier.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Stays empty until initViews or onVisible copies a non-empty page_id; onVisible treats
     * emptiness as a sign that initViews has not run.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Page position sent to page tracking; it defaults to 1 when the argument is absent.
     */
    private int pageIndex = 1;
    private HomeCategoryPresenter presenter;

    /**
     * Packs the page into the arguments that initViews and onVisible read. Name and id are stored
     * as text by concatenation, so a null name becomes the text "null" and an id of 12 becomes
     * "12". page_id built here is therefore never empty.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + pageName);
        bundle.putString("page_id", "" + pageId);
        bundle.putInt("page_index", pageIndex);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The @Bind fields are filled from the view returned by the base class; onDestroyView
        // clears them again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    @Override
    protected void loadData() {
        // isPrepared is set in initViews just before its own call here, so gridLayoutManager
        // exists whenever this branch runs. The position starts at 1. A null adapter means nothing
        // is loaded yet, so the presenter builds its views and listeners and makes the first load.
        // Otherwise the data is kept and the position becomes the last visible grid item, for
        // example 7 when items 4 to 7 are on screen.
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initViews();
                presenter.initListeners();
                presenter.loadGoodsList(GoodsListLoader.FIRST_LOAD);
            } else {
                presenter.setCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // Must run before loadData or onRefresh, which call the presenter without a null check.
        presenter = new HomeCategoryPresenterImpl(this);
    }

    public void bindNetErrorListener() {
        // Only the settings link is wired here; the reload button is handed out through
        // getBtnErrorReload.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.openNetSetting(getContext());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public View getLineSnapTop() {
        // This and the other float and snap-line getters return static views of
        // IndexHomeNewFragment, not views of this layout, so HomePickNewFragment shares the same
        // instances.
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public LinearLayout getDragFloatAdView() {
        return IndexHomeNewFragment.getDragFloatAdView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public LinearLayout getNetErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        //类目ID、
        String catID = getArguments().getString("page_id");
        // A missing or empty argument keeps the default empty string, so this path never leaves
        // the id or name null.
        if (!TextUtils.isEmpty(catID)) {
            categoryId = catID;
        }
        //类目名称、
        String catName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(catName)) {
            categoryName = catName;
        }
        // Falls back to 1 when page_index is missing.
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        recyclerGoodsList.setHasFixedSize(true);

        // Two columns; loadData reads the last visible position from this manager.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getContext().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(decoration);

        // A pull-down calls onRefresh, which reloads in REFRESH mode.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Must be set before loadData, or its guard skips the first load.
        isPrepared = true;
        loadData();
        bindNetErrorListener();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // An empty id means initViews has not filled the fields yet, so the arguments are read
        // directly. Unlike initViews, a missing argument here yields null rather than an empty
        // string.
        if (TextUtils.isEmpty(categoryId)) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
        }
        StatisticsUtil.record(getActivity(), categoryName);
        // The index goes to tracking as text, so 2 becomes "2", with an empty second label.
        StatisticsUtil.trackPage(getActivity(), "" + pageIndex, "", categoryName, categoryId);
    }

    @Override
    public void onRefresh() {
        // REFRESH marks a pull-down, as opposed to the FIRST_LOAD made in loadData.
        presenter.loadGoodsList(GoodsListLoader.REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown; they stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
