/*
 * Drives a home page of tabbed category pages in a ViewPager, with a drop-down category grid (the
 * pop), search and footprint entries in the title bar, an error-reload area and a draggable
 * floating ad. inflateLayout fills the static view fields, onCreateView binds the annotated
 * instance fields, and initViews needs both to have run, since it uses tab as well as
 * viewPopClose. initViews then wires the listeners and asks the static presenter for tab titles,
 * the float ad and the tab layout. The presenter reaches the views back through the IndexHomeView
 * getters. Because the views and the presenter are static, the static entry points work only while
 * a view exists and the presenter is set, which onDestroyView and onDestroy end.
 */
package com.quabeto.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.common.cache.PushCidCache;
import com.quabeto.shoppingguide.model.db.Today_Classify;
import com.quabeto.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.quabeto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabeto.shoppingguide.ui.widget.DragFloatView;
import com.quabeto.shoppingguide.ui.widget.HackyViewPager;
import com.quabeto.shoppingguide.ui.widget.MyGridView;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;
import com.quabeto.shoppingguide.util.common.DensityUtil;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * @title 今日上新
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * These view fields are static, so every instance shares them. Each call to inflateLayout
     * overwrites them with the newest layout's views; onDestroyView clears them. The static methods
     * below throw if inflateLayout has not run yet or the view is destroyed.
     */
    private static LinearLayout linearFloatBtnToTop;
    /**
     * Holds the float buttons; it is hidden whenever the pop opens or a grid item is picked.
     */
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    /**
     * Public so that pushCurrentPage and other classes can switch pages without holding a fragment
     * instance.
     */
    public static HackyViewPager viewPager;
    /**
     * 今日上新
     */
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeploy;
    /**
     * toggleTodayPop calls reset on deployRotateAnim before replacing it, so it must already be
     * loaded; the deploy click handler loads it before every toggle.
     */
    private static Animation deployRotateAnim, popShowAnim, popDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * Pop state: 0 means closed and 1 means open. Only toggleTodayPop and initViews write it.
     */
    private static int popState;
    private static LinearLayout linearTitleTodayNew;
    /**
     * Shared by every instance: the fragment created last replaces it in initPresenter, and any
     * instance's onDestroy clears it.
     */
    private static IndexHomePresenter presenter;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    /**
     * Set by pushCurrentPage to whether a push jump was pending while the pop layout existed.
     * Cleared again in onDestroyView().
     */
    public static boolean todayPopShown = false;
    /**
     * These static accessors give other classes the float-button views; they return null before
     * inflateLayout runs and after onDestroyView.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }
    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }
    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }
    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }
    /**
     * Annotated fields are filled by the generated ViewBinder in onCreateView and set to null
     * again by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Not bound by annotation: initViews finds it inside the custom tab layout that it inflates
     * into tab.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;// 标签装载层
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    /**
     * onVisible and onInvisible notify it with true or false, but only when it is non-null.
     */
    private IndexHomeFragment.OnVisibilityChangeListener visibilityListener;
    /**
     * 加载错误
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;// 浮窗基布局
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;// 悬浮广告的小叉叉
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;// 广告图片
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;// 标签指示器
    /**
     * The presenter is static, set in initPresenter and cleared in onDestroy: calling this outside that throws.
     */
    public static void refreshFloatCount() {
        // 刷新悬浮窗图
        presenter.refreshFloatAd();
    }
    /**
     * 重新加载标签与悬浮广告
     */
    public static void resetPresenter() {
        // Same order as initViews: titles are loaded before the tabs are laid out.
        presenter.loadTabTitles();
        presenter.refreshFloatAd();
        presenter.refreshFloatAd();
        // Unlike initViews, this does not call onInitDone again, so only the titles, the float ad
        // and the tabs are rebuilt.
        presenter.layoutTabs();
    }
    /**
     * 推送处理：跳转到推送指定分类所在的页
     */
    public static void pushCurrentPage() {
        // 有待处理的推送跳转时才继续
        todayPopShown = layoutTodayPop != null && IndexActivity.isPushJump;
        // Continues only when the pop layout exists and IndexActivity has flagged a pending push
        // jump; otherwise the flag is left set for a later call.
        if (todayPopShown) {
            // 先收起弹出框
            toggleTodayPop(false);
            //跳转到当前页：
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 is the fallback when the list is empty or no category matches the pushed cid.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                // onDestroyView resets this cache to "-1", so a cid left over from an earlier view
                // does not carry into the next one.
                String cid = PushCidCache.getCid();
                //  对比所有顶部分类栏的cid和cid相同，就可以定位到当前的page了
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // Appending "" turns the cid into a string, so it can be compared with the
                    // cached string cid.
                    String compare_cid = todayClassifyList.get(i).getCid() + "";
                    if (compare_cid.equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // 还原推送跳转标记
            IndexActivity.isPushJump = false;
            // 跳转到当前页面
            viewPager.setCurrentItem(currentPage, true);
        }
    }
    /**
     * Closes the pop before scrolling, so the grid's dismiss animation plays while the pager moves
     * to the chosen page.
     */
    private void selectPage(int position) {
        toggleTodayPop(false);
        //将当前页设为所选页
        viewPager.setCurrentItem(position, true);
    }
    /**
     * 处理返回键
     *
     * @return true=事件已被处理，  false=事件未处理，等待处理
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // 弹出框展开时，返回键先关闭pop
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press while the pop is shown only closes the pop and is consumed. A back
            // press with the pop hidden returns false so the caller can handle it. Any other key
            // code reaches the final return true. This needs layoutTodayPop to exist.
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                return false;
            }
        }
        return true;
    }
    /**
     * 为今日上新下拉菜单载入数据
     */
    private void initPopGrid() {
        // Grid data is reloaded each time the pop opens, and setOnItemClickListener replaces the
        // listener set on the last open. A grid position is used directly as a page index, so the
        // grid order must match the pager order.
        presenter.loadPopGridData();
        // 点击分类跳转到对应页
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                //隐藏悬浮位
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }
    /**
     * 点击了搜索栏
     */
    private void onSearchClick() {
        // 统计
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        //关闭pop
        toggleTodayPop(false);
        // The pop is closed first, so it is not left open behind the search screen.
        presenter.toSearch();
    }
    /**
     * 点击足迹
     */
    private void onFootClick() {
        // 统计
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        // Closes the pop as search does, then opens the browsing-history screen.
        toggleTodayPop(false);
        Intent intent = new Intent(getActivity(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // Kept in the fragment arguments, which Android keeps when it re-creates the fragment.
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //弹出今日上新的弹出框
    private static void toggleTodayPop(boolean deploy) {
        // Opening rotates the arrow from 0 to 180, shows the pop, slides the grid in, shows the
        // chosen-type label, sets popState to 1 and hides the float buttons. Closing happens only
        // while the pop is actually shown, so a close request on a hidden pop does nothing.
        if (deploy) {
            // The old rotation is reset before a fresh one is loaded, so two rotations never stack
            // on the arrow.
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);// 加载图片动画
            imgTodayDeploy.startAnimation(deployRotateAnim);// 执行动画
            layoutTodayPop.setVisibility(View.VISIBLE);
            popShowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popShowAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            //隐藏悬浮位
            relativeFloatBtn.setVisibility(View.GONE);
        } else if (layoutTodayPop.isShown()) {
            deployRotateAnim.reset();
            // The closing rotation runs from 180 to 360, which puts the arrow back where it
            // started.
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);// 加载图片动画
            imgTodayDeploy.startAnimation(deployRotateAnim);// 执行动画
            popShowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            gridTodayDeploy.startAnimation(popShowAnim);
            popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
            // The layout is hidden only in onAnimationEnd, so the grid's dismiss animation can
            // play before its parent disappears.
            popShowAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvTodayChoseType.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    viewPopClose.setClickable(true);
                    layoutTodayPop.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // popState drops to 0 straight away, even though the layout stays visible until the
            // dismiss animation ends.
            popState = 0;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }
    @Override
    public void initPresenter() {
        // Passes this fragment as the view the presenter drives through the IndexHomeView getters.
        presenter = new IndexHomePresenter(this);
    }
    @Override
    protected void lazyLoad() {
    }
    @Override
    protected void onVisible() {
        // Opens the page statistics, which onInvisible closes with onPageEnd.
        super.onVisible();
        // 统计
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        StatisticsUtil.record(getActivity(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The page end is reported only once the base class marks the fragment prepared.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }
    /**
     * Together with the other IndexHomeView getters, this lets the presenter fill views it does
     * not own. It returns null once the view is destroyed.
     */
    @Override
    public MyGridView getPopGrid() {
        return gridTodayDeploy;
    }
    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }
    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view, and bind then fills the annotated fields from it;
        // bind fails if any required id is missing.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }
    @Override
    public TextView getSearchDesc() {
        return tvTitleSearchDesc;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }
    @Override
    protected void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added by hand, so the tab strip is a child of
        // tab while its own layout parameters are kept.
        tab.addView(mInflater.inflate(
                R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = ((CustomTabLayout) tab
                .findViewById(R.id.custom_smart_text_tab));
        tabLayout.setTabTextSize(14, 14);
        // The negative offset of 28dp moves the point the tab strip scrolls to when it follows the
        // selected tab.
        int scrollOffset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);
        // Titles must exist before layoutTabs builds the tabs, and onInitDone comes last, after
        // the tabs and the float ad are set up.
        presenter.loadTabTitles();
        presenter.refreshFloatAd();
        presenter.layoutTabs();
        presenter.onInitDone();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Reset on each view build, because the static state may still hold 1 from a view that
        // closed with the pop open.
        popState = 0;// 关闭状态
        // 点击关闭窗口
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 1.变角度
                 * 2.打开pop
                 */
                // 切换下拉后展开的动画
                deployRotateAnim = AnimationUtils
                        .loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);// 加载图片动画
                imgTodayDeploy.setAnimation(deployRotateAnim);
                // popState chooses the action: 0 loads the grid data and opens the pop, and 1
                // closes it.
                if (popState == 0) {
                    // 打开pop
                    initPopGrid();
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    // 关闭pop
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int position) {
            }
            @Override
            public void onPageSelected(int position) {
                // Page 0 is the featured tab, which sits outside the scrolling tab strip, so its
                // label colour is changed here by hand.
                if (position == 0) {
                    //当被选中的是第一页的时候，切换精选的颜色
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, so the strip lines up with the first
                // page.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }
    @Override
    public Activity getHostActivity() {
        return activity;
    }
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the base class's rootView; every static view lookup below depends on this layout
        // holding those ids.
        rootView = inflater.inflate(
                R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView
                .findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView
                .findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (MyGridView) rootView
                .findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView
                .findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }
    @Override
    public FragmentManager getFragmentManagerCompat() {
        return getChildFragmentManager();
    }
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first clears the annotated fields; the static views are cleared below, so
        // neither kind of field keeps the destroyed view.
        ButterKnife.unbind(this);
        // 将点开状态清除
        PushCidCache.setCid("-1");
        todayPopShown = false;
        // The presenter is told to unsubscribe but stays set until onDestroy, so the static
        // presenter calls still reach it in between.
        presenter.unsubscribe();
        linearFloatBtnToTop = linearFloatBtnNum = linearTitleTodayNew = layoutTodayPop = null;
        relativeFloatBtn = null;
        viewCutLine = viewPopClose = null;
        viewPager = null;
        imgTodayDeploy = null;
        gridTodayDeploy = null;
        tvTodayChoseType = tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, refreshFloatCount, resetPresenter and the pop grid loading throw a
        // NullPointerException until initPresenter runs again.
        presenter = null;
    }
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }
    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }
    @Override
    public void onClick(View v) {
        // Only the search bar and the footprint button register this fragment as their click
        // listener in initViews; any other id is ignored.
        switch (v.getId()) {
            // 跳转搜索
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            // 点击了足迹
            case R.id.linear_title_foot:
                onFootClick();
                break;
            default:
                break;
        }
    }
    /**
     * visibilityListener uses this to pass on the fragment becoming visible (true) or invisible
     * (false).
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }
}
