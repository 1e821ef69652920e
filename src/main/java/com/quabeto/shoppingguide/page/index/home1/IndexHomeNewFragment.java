/*
 * Drives a home screen with a search bar, a sign-in entry, a tab strip over a paging view, a
 * category popup grid, floating buttons, a floating ad and a network-error panel.
 * IndexHomeNewPresenter loads the data and reaches the widgets through the IndexHomeView getters
 * implemented here. inflateLayout caches many widgets in static fields, ButterKnife fills the
 * @Bind fields in onCreateView, and initViews wires listeners and starts the loads. initViews uses
 * both the presenter and the cached views, so initPresenter and inflateLayout must have run before
 * it. Because the widgets and the presenter are static, the static methods work without an
 * instance, but only while a view is alive; onDestroyView nulls the widgets and onDestroy nulls
 * the presenter.
 */
package com.quabeto.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.aapush.bean.IntentDataBean;
import com.quabeto.shoppingguide.common.cache.PushCidCache;
import com.quabeto.shoppingguide.page.index.home1.presenter.IndexHomeNewPresenter;
import com.quabeto.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabeto.shoppingguide.page.point.SignInActivity;
import com.quabeto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabeto.shoppingguide.ui.widget.HackyViewPager;
import com.quabeto.shoppingguide.ui.widget.MyGridView;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quabeto.shoppingguide.util.common.DensityUtil;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.quabeto.shoppingguide.util.common.LoginChecker;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;
import com.quabeto.shoppingguide.util.intent.IntentHelper;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Public and static so other classes can read it. Within this class it is only ever reset to
     * false, in onDestroyView.
     */
    public static boolean homeActive = false;
    /**
     * Mirrors the argument of the most recent toggleCategoryPop call. It becomes false even when a
     * close is requested while the popup is already hidden.
     */
    public static boolean categoryPopShowing = false;

    /**
     * These package-private fields are filled by IndexHomeNewFragment$$ViewBinder in onCreateView
     * and cleared by it in onDestroyView.
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Found inside the indicator layout that initViews inflates into frame_index_home_tab_base;
     * null until initViews runs.
     */
    private CustomTabLayout tabLayout;

    /**
     * Notified with true from onVisible and false from onInvisible, but only when non-null;
     * nothing in this class assigns it.
     */
    private VisibilityListener visibilityListener;

    /**
     * Public and static so other classes can switch pages. Set in inflateLayout and nulled in
     * onDestroyView.
     */
    public static HackyViewPager viewPager;
    private static MyGridView categoryGrid;

    /**
     * Cached in inflateLayout so the static methods can reach them. They are null before that call
     * and after onDestroyView, and the most recently inflated instance overwrites them.
     */
    private static View allBacBanner, allBacNor, allBacNor1, allBacNor2;
    private static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    private static View lineSnapTop, lineSnapBottom;
    private static LinearLayout strategyBase, categoryPopBase;
    private static View categoryPopClose;
    private static LinearLayout categoryPickRemind;

    private static ImageView categoryPickPic;
    // 0: category popup closed, 1: category popup open
    private static int categoryPopStatus;
    /**
     * Loaded afresh on every toggle; the dismiss listener is attached only to the instance loaded
     * for a close.
     */
    private static Animation categoryAnim;

    private static TextView floatNumCurrent, floatNumTotal;
    private static LinearLayout floatBtnNum, floatBtnToTop;
    private static RelativeLayout floatBtn;
    static LinearLayout dragFloatAdView;

    /**
     * Created in initPresenter, unsubscribed in onDestroyView and nulled in onDestroy. The static
     * refresh methods dereference it, so they must only be called while an instance holds a
     * presenter.
     */
    private static IndexHomeNewPresenter presenter;

    public IndexHomeNewFragment() {
    }

    /**
     * Closes the popup before paging, so choosing a tab this way never leaves the grid over the
     * new page. The true argument asks for a smooth scroll.
     */
    private void selectTab(int position) {
        toggleCategoryPop(false);
        viewPager.setCurrentItem(position, true);
    }

    // A back press closes the open category popup; returns false only for a back press that was not consumed
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Starts as true, so any key other than back is reported as handled. It reads
        // categoryPopBase, so it needs a live view.
        boolean back = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
            } else {
                back = false;
            }
        }
        return back;
    }

    @Override
    public View getPageHolder() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Fragment getFragmentView() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return dragFloatAdView;
    }

    private void initCategoryPop() {
        // The presenter fills the grid first, then the click listener is installed. Because this
        // runs every time the popup opens, the listener is replaced on each opening.
        presenter.initCategoryGrid();

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the page index, so the grid's item order
                // must match the pager's page order. For example, tapping item 2 shows page 2.
                selectTab(position);
                // The floating button stays hidden after a category is picked; the close path in
                // toggleCategoryPop does not show it again.
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    private void onSearchClicked() {
        toggleCategoryPop(false);
        presenter.toSearch();
    }

    private void onSignClicked() {
        toggleCategoryPop(false);
        // Only logged-in users are sent to sign-in; everyone else is sent to the login screen.
        // getActivity() supplies the context, while the base class's activity field starts the
        // screen.
        if (LoginChecker.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public static View getAllBacBanner() {
        return allBacBanner;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAdView() {
        return dragFloatAdView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * These three static entry points re-run the same presenter loads that initViews starts, for
     * callers that hold no instance.
     */
    public static void refreshFeed() {
        presenter.loadData();
    }

    public static void refreshSignState() {
        presenter.loadSignState();
    }

    public static void refreshSearchAndFloatAd() {
        presenter.loadSearchRecommend();
        presenter.loadFloatAd();
    }

    /**
     * Stores text under the "tag" argument key; this class never reads that argument back.
     */
    public static IndexHomeNewFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("tag", text);

        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only alpha values of exactly 1 and 0 change visibility; other values change alpha alone. For
     * example, 0.5 after a 0 leaves both views GONE. Any exception, such as one from a null view
     * before inflateLayout, is swallowed, so the call then has no effect.
     */
    private static void setBackgroundAlphaA(float alpha) {
        try {
            if (alpha == 1) {
                allBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as setBackgroundAlphaA for the second pair, allBacNor2 and pickFixationBase4,
     * which toggleCategoryPop shows together with the popup.
     */
    private static void setBackgroundAlphaB(float alpha) {
        try {
            if (alpha == 1) {
                allBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Opening always runs in full. Closing resets the icon every time but animates only when
     * categoryPopBase is shown, so a close on a hidden popup leaves categoryPopStatus unchanged.
     */
    private static void toggleCategoryPop(boolean isShow) {
        categoryPopShowing = isShow;
        if (isShow) {
            setBackgroundAlphaB(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnim);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopStatus = 1;
            // While the popup is open, both the floating button and the draggable ad are hidden;
            // on close only the ad is made visible again.
            floatBtn.setVisibility(View.GONE);
            dragFloatAdView.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setBackgroundAlphaB(0f);
                dragFloatAdView.setVisibility(View.VISIBLE);
                categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnim);

                categoryAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The reminder row disappears as soon as the dismiss animation starts, not
                        // at its end.
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The base is set to GONE only when the animation ends, so the grid stays
                        // visible while it animates out. Until then isShown still returns true.
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                categoryPopStatus = 0;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class, so that view must
        // contain every id the binder requires.
        ButterKnife.bind(IndexHomeNewFragment.this, v);

        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");

        return v;
    }

    @Override
    public TextView getSearchRecommendView () {
        return tv_index_home_search_recommend;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public interface VisibilityListener {
        public void onVisibilityChanged(boolean isVisible);
    }

    /**
     * Acts only when both the INTENT_FROM_TYPE and intentBean extras are present. Type 6 closes
     * the popup and passes the bean's url to presenter.openUrl. Type 13 jumps to page 0 without
     * animation and forwards the same intent to that page's fragment. Any other type is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);

        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);

        if (intent_from_type != null && bean != null) {
            int type = bean.getType();
            if (type == 6) {
                String catId   = bean.getUrl();
                toggleCategoryPop(false);
                presenter.openUrl(catId);
            } else if (type == 13) {
                viewPager.setCurrentItem(0,false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatisticsUtil.record(getActivity(), "");
        // An exception from onPageVisible is swallowed so that the visibility listener below is
        // still notified.
        try{
            presenter.onPageVisible();
        }catch (Exception e){

        }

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
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void initViews() {
        // Inflating with attachToRoot false and then calling addView places the tab layout in the
        // frame exactly once. findViewById on the frame then retrieves the CustomTabLayout from
        // that inflated layout.
        frame_index_home_tab_base.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14, 14);
        // A negative value of 28 dp, converted to pixels, becomes the tab strip's scroll offset.
        int offset = -DensityUtil.dp2px(28);
        tabLayout.setScrollOffset(offset);

        presenter.loadData();
        presenter.loadSearchRecommend();
        presenter.loadSignState();
        presenter.loadFloatAd();

        // These two views register this fragment as their listener, so their clicks are dispatched
        // through onClick by id.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);

        // Resets the icon and the status so that a rebuilt view always starts with the popup
        // closed.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryPopStatus = 0;

        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });

        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status decides the action: 0 rebuilds the grid and opens the popup, 1 closes
                // it and also makes the pager non-focusable.
                if (categoryPopStatus == 0) {
                    initCategoryPop();
                    toggleCategoryPop(true);
                } else if (categoryPopStatus == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets white text and hides the first overlay pair. Any other page gets the
                // color_white_70 color and shows the overlay at full alpha.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getContext().getResources().getColor(R.color.color_white));
                    setBackgroundAlphaA(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getContext().getResources().getColor(R.color.color_white_70));
                    setBackgroundAlphaA(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before selecting page 0, so the first
                // tab is in view.
                tabLayout.scrollTo(0, 0);
                selectTab(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setupNetErrorListener();

    }

    public void setupNetErrorListener() {
        // Only the network-settings text gets a listener here; btnErrorReload and
        // linearErrorReload are left to whoever reads them through the getters.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.openNetSetting(getContext());
            }
        });
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets rootView and caches every static widget. The two alpha calls must follow the
        // lookups of the views they touch, or their swallowed exceptions would leave the overlays
        // visible.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setBackgroundAlphaA(0.0f);
        setBackgroundAlphaB(0.0f);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        dragFloatAdView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void initPresenter() {
        // Each new instance replaces the static presenter with one tied to itself.
        presenter = new IndexHomeNewPresenter(this);
    }

    @Override
    public LinearLayout getNotSignBase () {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignContainer () {
        return linear_index_home_sign_base;
    }

    @Override
    public RelativeLayout getSignBase () {
        return relative_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the annotated fields, stores -1 as the push cid, unsubscribes the presenter and
        // then nulls every static widget. After this, the static getters return null until
        // inflateLayout runs again.
        super.onDestroyView();
        ButterKnife.unbind(IndexHomeNewFragment.this);
        PushCidCache.setCid("-1");
        homeActive = false;
        presenter.unsubscribe();
        viewPager = null;
        categoryGrid = null;
        allBacBanner = allBacNor = allBacNor1 = allBacNor2 = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        lineSnapTop = lineSnapBottom = null;
        strategyBase = categoryPopBase = null;
        categoryPopClose = null;
        categoryPickRemind = null;
        categoryPickPic = null;
        floatNumCurrent = floatNumTotal = null;
        floatBtnNum = floatBtnToTop = null;
        floatBtn = null;
        dragFloatAdView = null;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter outlives onDestroyView and is released only here, so the static refresh
        // methods must not be called after this point.
        presenter = null;
    }

    @Override
    public Activity getActivityRef() {
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public void onClick(View v) {
        // Only the search bar and the sign entry register this fragment as their listener; clicks
        // from any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClicked();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClicked();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }
}
