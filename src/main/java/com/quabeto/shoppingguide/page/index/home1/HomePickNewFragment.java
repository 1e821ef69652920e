/*
 * Shows the home pick list as a two-column staggered grid with pull-to-refresh and a network-error
 * layout, and leaves loading to HomePickPresenterImpl, which reaches the views through
 * HomePickView. initViews reads page name, id and index from the arguments, builds the grid, marks
 * the page prepared and calls loadData. loadData loads once, and later only restores the current
 * position. A push intent passes a jump value through the static
 * HomePickPresenterImpl.pushJumpValue, which onRefresh clears. Banners, floating buttons and snap
 * lines come from static getters on IndexHomeNewFragment and are shared with the other home pages.
 */
package com.quabeto.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.aapush.bean.IntentDataBean;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.index.home1.presenter.HomePickPresenterImpl;
import com.quabeto.shoppingguide.page.index.home1.util.HomePickSpaceItemDecoration;
import com.quabeto.shoppingguide.ui.fragment.base.BaseFragment;
import com.quabeto.shoppingguide.util.intent.IntentHelper;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;

/*****
 * 首页今日上新 Fragment、
 */

public class HomePickNewFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, HomePickView {
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Created in initPresenter; loadData and onRefresh call it without a null check.
     */
    private HomePickPresenterImpl presenter;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Built in initViews with two spans; the positions array in loadData must be at least that
     * long.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * All three flags are set in loadData. isOtherBuyTimerStart is also cleared by onInvisible and
     * set again by onVisible.
     */
    private boolean isShowTop = false;
    private boolean isOtherBuyTimerStart = false;
    private boolean hasLoaded = false;
    /*页面统计打点配置代码、*/
    private String pageName;
    /**
     * Null until initViews or onVisible reads the arguments; onVisible treats null as a sign that
     * initViews has not run.
     */
    private String pageId;
    private int pageIndex;

    /**
     * Title and id are stored exactly as given, so either may be null. Unlike the category page,
     * the id here arrives as a string.
     */
    public static HomePickNewFragment newInstance(String title, String pageId, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", title);
        bundle.putString("page_id", pageId);
        bundle.putInt("page_index", index);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // Only an intent carrying both INTENT_FROM_TYPE and a serialized intentBean is acted on;
        // any other intent is only logged. jumpType is read for the log alone.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentDataBean != null) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The field is static, so the value is shared by every instance; onRefresh resets it
            // to empty.
            HomePickPresenterImpl.pushJumpValue = jumpValue;
            // A page whose view is not made yet lists the pushed goods first when it is
            if (isPrepared) {
                presenter.handlePushJump(jumpValue);
            }
        }
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isOtherBuyTimerStart + "_" + isShowTop);
        super.onInvisible();
        // Cleared on every hide, whether or not data was loaded; onVisible sets it again.
        isOtherBuyTimerStart = false;
        if (isLoaded && activity != null) {

        }
    }

    @Override
    protected void loadData() {
        // Acts only when the page is visible and prepared. isPrepared is set in initViews just
        // before its call, so layoutManager exists here. With no adapter nothing is loaded yet, so
        // the pick list is requested; otherwise the adapter is kept and only the position is
        // restored.
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            isShowTop = true;
            hasLoaded = true;
            isOtherBuyTimerStart = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadPickList();
            } else {
                // findLastVisibleItemPositions writes one last-visible position per span and
                // throws if the array is shorter than the span count, so its length matches the 2
                // spans set in initViews. The second column's entry is used: for {9, 10} the
                // position becomes 10.
                int[] positions = new int[2];
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(positions);
                presenter.setCurrentPosition(lastPositions[1]);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    public void bindNetErrorListener() {
        // Opens the system network settings from the error layout's link.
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
    public View getAllBacBanner() {
        // Static views owned by IndexHomeNewFragment; they are shared with the other home pages
        // and are not part of this layout.
        return IndexHomeNewFragment.getAllBacBanner();
    }

    @Override
    public View getAllBacNor() {
        return IndexHomeNewFragment.getAllBacNor();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public View getRecyclerView() {
        // Returns the same RecyclerView as getRecyclerViewNew, typed as View.
        return recyclerNewsArrival;
    }

    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public void onPageSelected(int state) {

    }

    @Override
    public RecyclerView getRecyclerViewNew() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopShowing() {
        // Reads a static flag of IndexHomeNewFragment, so every instance gets the same answer.
        return IndexHomeNewFragment.categoryPopShowing;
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
    protected void initViews() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip full
        // layout passes.
        recyclerNewsArrival.setHasFixedSize(true);

        // Two vertical spans; loadData's array of length 2 depends on this count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        HomePickSpaceItemDecoration pickSpaceItemDecoration = new HomePickSpaceItemDecoration(getContext().getApplicationContext(), 8);
        recyclerNewsArrival.addItemDecoration(pickSpaceItemDecoration);

        // Must come before loadData, or its guard skips the first load; the refresh listener is
        // attached only after that call.
        isPrepared = true;
        loadData();

        //下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);

        bindNetErrorListener();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isOtherBuyTimerStart + "_" + isShowTop);
        // Tracking is skipped while the fragment has no activity.
        if (activity != null) {
            isOtherBuyTimerStart = true;
            /*页面统计打点配置代码、*/
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
            }
            StatisticsUtil.record(getActivity(), pageName);
            // The index goes to tracking as text, so 1 becomes "1".
            StatisticsUtil.trackPage(getActivity(), "" + pageIndex, "", pageName, pageId);
        }
    }

    @Override
    public void onRefresh() {
        // Steps run in order: the home feed is refreshed, the pushed jump value is cleared so the
        // reload does not reuse it, the pick list reloads, and then the host activity updates its
        // state and views. The context must be an IndexActivity, or the casts throw
        // ClassCastException.
        IndexHomeNewFragment.refreshFeed();
        HomePickPresenterImpl.pushJumpValue = "";
        presenter.loadPickList();
        ((IndexActivity) getContext()).refreshHomeState();
        ((IndexActivity) getContext()).refreshHomeViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown; they stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isOtherBuyTimerStart + "_" + isShowTop);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isOtherBuyTimerStart + "_" + isShowTop);
    }

}
