/*
 * Shows one sale round's goods in a pull-to-refresh list that works with IndexDdqNewFragment's
 * header. newInstance puts the round and its index into the arguments and inflateLayout reads them
 * back. initViews sets up the recycler, marks the fragment prepared and calls loadData, which has
 * IndexDdqListPresenterImpl build and request the list on first display. The presenter reads views
 * and data through the IndexDdqListView getters, several of which pass through to the parent
 * fragment's static views. A touch listener on the swipe layout expands the parent's app bar on a
 * downward drag before it allows pull-to-refresh.
 */
package com.quabeto.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.RushBuyRoundBean;
import com.quabeto.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.quabeto.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.quabeto.shoppingguide.ui.fragment.base.BaseFragment;
import com.quabeto.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;
import com.quabeto.shoppingguide.util.recycler.SpaceItemDecoration;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    /**
     * Built in initPresenter with this fragment as its view; loadData and onRefresh call it.
     */
    private IndexDdqListPresenter presenter;
    /**
     * Created in initViews and shared with the presenter through getLayoutManager; loadData reads
     * the last visible position from it.
     */
    private LinearLayoutManager layoutManager;
    //Recycler
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    //刷新加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private int pageIndex;
    private String roundShow;
    /**
     * This default instance is replaced by the argument in inflateLayout, and onPageStat rereads
     * the arguments if it is ever null.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageCursor = 0;
    // Last raw touch position seen on the swipe layout
    int lastTouchX = 0;
    int lastTouchY = 0;
    // 1 while resumed, 0 while paused
    public static int visibleFlag = 0;

    public IndexDdqNewListFragment() {
    }

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int index) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);

        // The index is boxed to an Integer here and read back with getInt in inflateLayout, which
        // accepts the boxed value.
        args.putSerializable("page_index", index);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {//Fragment 可见，布局视图加载完成
            // Position starts at 1 for a first load. When the adapter already exists it is
            // replaced by the last visible item, e.g. 12 if rows up to 12 are on screen.
            presenter.setCurrentPosition(1);
            // A null adapter means the list was never built for this view, so setup and the first
            // request run only then, and only with a host activity.
            if (recyclerGoodsList.getAdapter() == null) {

                if (activity != null) {
                    presenter.initList();
                    presenter.requestData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returns; onDestroyView undoes this
        // with ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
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
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return null;
    }

    @Override
    public String getRoundTitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Passes through to the parent's static view, so it is null whenever IndexDdqNewFragment
        // has no live view.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    //特卖
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        // Like the float-button getters, these come from the parent's statics and share their null
        // case.
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    //View

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    //Overrides
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10018, 15));
        // isPrepared must be true before loadData runs, because loadData returns early otherwise.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override

            public boolean onTouch(View v, MotionEvent event) {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    // A new drag starts from where it touches down, not from where the last one ended
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offsets are measured from the previous event, not from the touch-down
                        // point, so each MOVE reports only the distance since the last one; e.g.
                        // raw Y 400 then 430 gives offsetY 30.
                        int offsetX = currentX - lastTouchX;
                        int offsetY = currentY - lastTouchY;

                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        // A downward drag while the parent's app bar is partly collapsed
                        // (scrollOffset below 0, e.g. -120) expands the bar with animation and
                        // disables pull-to-refresh, so the gesture opens the header first. Once
                        // the bar is fully expanded (scrollOffset 0), the next downward move
                        // re-enables refresh. Upward or zero moves leave the refresh setting as it
                        // is.
                        if (offsetY > 0) {
                            if (offsetY > 0 && IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }

                // Returning false leaves the event unconsumed, so the layout's own touch handling
                // still runs.
                return false;
            }

        });
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires the arguments written by newInstance: a missing page_obj leaves roundBean null,
        // and the next line then throws NullPointerException.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void onPageStat() {
        super.onPageStat();
        if (isVisibleToUser) {
            // Rereads the arguments if roundBean was cleared, using the same keys as
            // inflateLayout.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            StatisticsUtil.record(getActivity(), "" + roundShow);
            // The tracked page number is one-based, so index 0 is reported as "1".
            StatisticsUtil.trackPage(getActivity(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onRefresh() {
        // A pull gesture reloads the list through the presenter in REFRESH mode.
        presenter.requestData(GoodsListLoader.REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibleFlag is static, so every list page shares one value, and whichever page resumed
        // or paused last decides it.
        visibleFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

}
