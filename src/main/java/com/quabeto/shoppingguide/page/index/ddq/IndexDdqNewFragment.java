/*
 * Hosts the sale screen's tab indicator and view pager, and exposes its shared header views to the
 * list pages. inflateLayout inflates the layout and stores the coordinator, app bar and
 * float-button views in static fields. initViews then tracks the app bar's offset in scrollOffset,
 * marks the fragment prepared and calls lazyLoad, which asks IndexDdqNewPresenterImpl to
 * initialize the pager once the fragment is visible. IndexDdqNewListFragment reads the statics
 * through the static getters, and onDestroyView clears them along with the ButterKnife bindings
 * and the presenter's subscriptions.
 */
package com.quabeto.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.quabeto.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.quabeto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabeto.shoppingguide.ui.widget.HackyViewPager;
import com.quabeto.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    /**
     * Created in initPresenter with this fragment as its view; lazyLoad and onDestroyView both
     * assume it is already set.
     */
    private IndexDdqNewPresenter presenter;

    /**
     * Static so the list pages can reach the header without a reference to this fragment. A static
     * holds only the most recently inflated instance's view, and it is null after onDestroyView.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // Last vertical offset reported by the app bar
    public static int scrollOffset = 0;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * Shared statically like the header views: set in inflateLayout and cleared in onDestroyView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    //刷新加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    public IndexDdqNewFragment() {
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {//Fragment 可见并且，布局视图加载完成
            try {
                // The null-adapter check builds the pager only once per view, even if lazyLoad
                // runs again. Any exception is logged and not rethrown.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.initViewPager();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatisticsUtil.record(getActivity(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {

        }
    }

    @Override
    protected void initViews() {
        // Needs appBarLayout already assigned by inflateLayout, or this call throws
        // NullPointerException. The listener keeps scrollOffset at the latest offset, which is 0
        // when the bar is fully expanded and negative as it collapses; the list pages' touch
        // handler reads it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });

        // Marking prepared before lazyLoad lets a fragment that is already visible build its pager
        // right away, since lazyLoad does nothing until both flags are true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // Found by hand into static fields, because ButterKnife binds instance fields only.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    //View
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    //Overrides
    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.unsubscribe();
        // Clearing the statics makes the list pages' header and float-button getters return null
        // from here on, and stops them holding the destroyed view tree.
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other key; for example, KEYCODE_MENU
     * gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so fragments added through it are nested in this fragment and
        // follow its lifecycle rather than the activity's.
        return getChildFragmentManager();
    }

    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


}
