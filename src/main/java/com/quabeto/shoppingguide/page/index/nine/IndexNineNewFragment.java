/*
 * Shows a tab strip and view pager of goods pages under a top navigation list, with loading and
 * network-error layouts and a pull-to-refresh wrapper. Loading and page setup are left to
 * IndexNineNewPresenter, which reaches the views through the IndexNineNewView getters.
 * inflateLayout creates rootView and stores the refresh layout, coordinator and app bar. initViews
 * then builds the tab strip, wires refresh and offset listeners, finds the floating buttons, marks
 * the fragment prepared and calls lazyLoad. Push intents arriving through onNewIntent become a
 * presenter page jump. onDestroyView unbinds, unsubscribes the presenter and clears the static
 * views.
 */
package com.quabeto.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.aapush.bean.IntentDataBean;
import com.quabeto.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.quabeto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabeto.shoppingguide.ui.widget.HackyViewPager;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quabeto.shoppingguide.util.intent.IntentHelper;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

/**
 * Many view fields are static, so they hold the views of only one instance at a time. A later
 * instance's inflateLayout overwrites them, and any instance's onDestroyView clears them for all
 * instances.
 */
@SuppressWarnings("ResourceType")
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineNewView {

    /*声明配置*/
    // 控件声明
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;//九块九顶部导航
    /**
     * Starts empty. initViews inflates layout_indicator_tab_nine_new into it and takes the
     * CustomTabLayout from inside.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;//选项卡
    /**
     * Whether this pager has an adapter is how lazyLoad tells whether the first load has already
     * happened.
     */
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;//拖拽式viewpager
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载中布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//错误重载布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//网络错误布局去打开网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//网络异常，点击重新加载
    // Presenter声明
    private IndexNineNewPresenter presenter;
    /**
     * Holds the url from the most recent usable push intent. It starts as an empty string.
     */
    private String pushUrl = "";//网址
    /**
     * Set and cleared within the same onNewIntent call, so it is never left true between calls.
     */
    private boolean hasPendingPush = false;//push
    // 其他配置声明
    private CustomTabLayout tabLayout;
    // 公共View声明
    public static SwipeToLoadLayout swipeToLoadLayout; // 上拉下拉加载、刷新控件
    /**
     * Like swipeToLoadLayout, this is assigned in inflateLayout and nulled in onDestroyView, so it
     * is null outside that span.
     */
    public static CoordinatorLayout coordinatorLayout;
    /**
     * initViews registers an offset listener on this bar that stores each new offset in the static
     * verticalOffset.
     */
    public static AppBarLayout appBarLayout; // 顶部appbarlayout
    // 偏移量
    public static int verticalOffset = 0;
    // 悬浮按钮布局
    private static RelativeLayout relativeFloatBtn; // 悬浮按钮布局
    /**
     * The floating button views are found from rootView in initViews and handed out by the static
     * getters below.
     */
    private static LinearLayout linearFloatBtnNum; // 带数量按钮
    private static LinearLayout linearFloatBtnToTop; // 返回顶部按钮
    // 带数量按钮数字部分
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * Returns true for every key code except Back. The event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * This and the two getters below return null before initViews runs and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /*基础配置*/
    public static IndexNineNewFragment newInstance(String tag) {
        // The tag goes into the arguments bundle under the key "tag", which Android keeps when it
        // re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the source-type extra and the serialized bean must be present, or the push is
        // ignored. The source type's value is otherwise only logged.
        String intent_from = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from);
        if (intent_from == null || intentDataBean == null)
            return;
        pushUrl = intentDataBean.getUrl();
        hasPendingPush = true;
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pushUrl);
        // The flag was set just above, so this branch always runs: the presenter opens the page
        // and the flag is cleared at once.
        if (hasPendingPush) {
            presenter.jumpToPushPage(pushUrl);
            hasPendingPush = false;
        }
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void lazyLoad() {
        // Loading needs both flags. initViews sets isPrepared and then calls this method, so a
        // fragment that is already visible at that point loads immediately.
        if (!isVisibleToUser || !isPrepared)
            return;
        try {
            // A null adapter means nothing has been loaded yet, so FIRST_LOAD is requested only
            // once. Any exception is swallowed, and nothing reports it.
            if (viewpager.getAdapter() == null)
                presenter.loadData(GoodsListLoader.FIRST_LOAD);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time onVisible runs, StatisticsUtil.record is called with the host activity.
        StatisticsUtil.record(getActivity(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
        }
    }

    /**
     * 点击事件监听 -- 打开网络设置页面
     */
    public void bindNetSettingClick() {
        // Tapping the go-to-settings text in the error layout calls IntentHelper.openNetSetting
        // with the fragment's context.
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
    protected void initViews() {
        // Because attachToRoot is false, inflate returns the tab layout itself, which is then
        // added to indicatorBase explicitly.
        indicatorBase.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // This lookup only works after the addView above, because the tab view lives inside the
        // layout that was just inflated.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // 设置滚动偏移
        tabLayout.setScrollOffset(5);
        // 设置刷新监听
        swipeToLoadLayout.setOnRefreshListener(this);
        // 禁用SwipeToLoadLayout刷新控件,拦截SwipeToLoadLayout刷新事件
        swipeToLoadLayout.setRefreshEnabled(false);
        //悬浮按钮布局
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        //带数量按钮
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        //回到顶部按钮
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        //带数量按钮数字部分
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        // All five lookups depend on rootView from inflateLayout, so initViews must run after it.
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // 顶部appbarlayout
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so pull-to-refresh is on only while the bar is fully open. This replaces the
                // setRefreshEnabled(false) set earlier once the first offset arrives.
                verticalOffset = offset;
                // 判断顶部偏移量是否大于等于0
                if (verticalOffset >= 0) {
                    // 可以刷新
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    // 无法刷新
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // lazyLoad returns early unless isPrepared is true, so the flag is set only after every
        // view above is ready.
        isPrepared = true;
        lazyLoad();
        // 点击事件监听
        bindNetSettingClick();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // The three static views are found here because initViews uses swipeToLoadLayout and
        // appBarLayout directly.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // 控件声明
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);//顶部上下拉view
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);//顶部appbarlayout
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and reaches the widgets only through the
        // interface getters.
        presenter = new IndexNineNewPresenter(this);
    }

    @Override
    public void onRefresh() {
        // swipeToLoadLayout calls this on pull-down, which the offset listener allows only while
        // the offset is at least 0.
        presenter.refresh();
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        // Returns the child fragment manager, so fragments managed through it are nested under
        // this fragment rather than its activity.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the seven bound fields. The static views are not known to the binder
        // and are nulled by hand below.
        ButterKnife.unbind(this);
        // Unsubscribing here stops the presenter's pending work from reaching views that are being
        // torn down.
        presenter.unsubscribe();
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        // Set by bind, so it is null after onDestroyView.
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }
}
