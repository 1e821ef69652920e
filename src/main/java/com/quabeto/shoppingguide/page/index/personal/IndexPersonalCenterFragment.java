/*
 * Shows the personal center page: it inflates its layout, has ButterKnife fill the annotated view
 * fields, and exposes those views through the PersonalCenterView getters so a
 * PersonalCenterPresenterImpl built in initPresenter can fill them. initViews wires the settings
 * click, asks the presenter to set up the tools and starts the scroll listener that updates the
 * title bar. Each time the page becomes visible to the user, onVisible asks the presenter to
 * reload point info and page data and to check the version. View fields hold views only between
 * binding in onCreateView and unbinding in onDestroyView.
 */
package com.quabeto.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.quabeto.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.quabeto.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.quabeto.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.quabeto.shoppingguide.ui.widget.MyGridView;
import com.quabeto.shoppingguide.ui.widget.NotifyingScrollView;
import com.quabeto.shoppingguide.util.TitleBarScrollHelper;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;

/**
 * @desc 个人中心fragment
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;//标题栏
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;//跳转设置界面
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;//scroll
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//用户头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//登录注册
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;//签到base
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;//签到按钮
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;//签到提醒
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;//非签到提醒视图
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;//非签到提醒
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;//积分信息
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;//积分数字
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;//预估本月
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;//预估今日
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;//商品状态
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;//我的订单线性布局
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;//收藏
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;//足迹
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;//淘客基础
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;//淘客工具
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;//工具base
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;//工具

    /**
     * Created in initPresenter; initViews calls it with no null check, so initPresenter must have
     * run before initViews, while onVisible tolerates null.
     */
    private PersonalCenterPresenter presenter;

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; pKeyEvent is not
     * examined. Example: KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int pKeyCode, KeyEvent pKeyEvent) {
        if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /*******************
     * 监听scrollway view滑动
     *******************/
    private void setupScrollListener() {
        // The anonymous listener captures this fragment, so title bar updates keep reaching
        // linear_personal_title_base for as long as the scroll view holds the listener.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Only vertical offsets are used: t is the new top scroll position and oldt the
                // previous one, in pixels, while the horizontal l and oldl are ignored. For
                // example scrolling down from 0 to 120 passes t=120 and oldt=0.
                TitleBarScrollHelper.updateTitleBar(getAppContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * 跳转设置界面
     */
    private void openSettings() {
        // getContext() is non-null only while the fragment is attached; this runs from a click on
        // the bound settings view.
        Intent intent = new Intent(getContext(), UserSettingNewActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * 实例化方法
     *
     * @param tags 标签
     * @return 实例
     */
    public static IndexPersonalCenterFragment newInstance(String tags) {
        Bundle args = new Bundle();
        // The tags value is stored under the key tag in the arguments bundle, which Android keeps
        // and restores with the fragment, unlike constructor parameters.
        args.putString("tag", tags);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public Activity getHostActivity() {
        // activity is a field inherited from the base fragment.
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs after super.onCreateView returns the view, so the view fields are null
        // until then; the same view is bound and returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void lazyLoad() {
        try {
            if (isLoaded && isPrepared) {
                isLoaded = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Work happens only while isVisibleToUser is set; if presenter is still null, the three
        // requests are skipped but the statistics call still runs.
        if (isVisibleToUser) {
            if (presenter != null) {
                // Point info, page data and the version check are requested on every visible
                // transition, not only the first, so returning to this page refreshes them.
                presenter.loadPointInfo();
                presenter.loadData();
                presenter.checkVersion();
            }
            StatisticsUtil.record(getAppContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {

        }
    }

    @Override
    public TextView getPointNumView() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public TextView getEstimateMonthView() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getToolsBaseLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void initViews() {
        // This fragment's onClick handles the layout by its id; only this view is given the
        // listener here.
        linear_personal_to_setting.setOnClickListener(this);//设置
        presenter.initTools();
        setupScrollListener();
        // isPrepared marks that views are bound and listeners set, and is set before lazyLoad,
        // which reads it.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the container adds the view itself; the result goes
        // into rootView from the base fragment.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its PersonalCenterView and reaches the views
        // only through the getters.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindView() {
        return tv_sign_remind;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field after the base teardown; any getter called after this
        // returns null until the next onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindView() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the settings layout is handled, and a click from any other
        // view has no effect.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting://设置
                openSettings();
                break;
        }
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateTodayView() {
        return tv_personal_module_point_info_estimate_today;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }
}
