/*
 * Lists goods in a RecyclerView inside a pull-to-refresh layout, with a title bar, a back button,
 * floating count and back-to-top buttons, and loading and network-error layouts. The activity
 * reads its title and tag from the launching intent and wires the refresh and click listeners. It
 * hands every view to NineGatherGoodsListPresenter through the NineGatherGoodsListView getters,
 * and the presenter does the list setup and loading. loadIfEmpty starts the first load only while
 * the list has no adapter, and a pull-down asks the presenter for a refresh load.
 */
package com.quabeto.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.page.index.nine.presenter.INineGatherGoodsListPresenter;
import com.quabeto.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.quabeto.shoppingguide.ui.activity.base.BaseActivity;
import com.quabeto.shoppingguide.util.intent.IntentHelper;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

@SuppressWarnings("ResourceType")
public class NineGatherGoodsListActivity extends BaseActivity implements
        OnRefreshListener, NineGatherGoodsListView {

    /*声明配置*/
    // 控件声明
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;//标题
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;// 返回
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;// 刷新组件
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;//悬浮按钮
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;//带数量按钮
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;//带数量按钮,当前值
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;//带数量按钮,总值
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;//回到顶部按钮
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//错误重载布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//网络错误布局去打开网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//网络异常，点击重新加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载中布局
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;//加载中提示文字
    // 传值声明
    private String title = "Title"; // 标题
    // Presenter声明
    private INineGatherGoodsListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * BaseActivity inflates this layout, and it must contain all fourteen ids the binder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    protected void initTag() {
        // Prefixes the intent_tag extra with an underscore. If the extra is missing, string
        // concatenation yields "_null".
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    /**
     * The default "Title" is replaced by the intent_title extra. If that extra is absent,
     * getStringExtra returns null and setText(null) shows empty text.
     */
    @Override
    public void onInitView(Bundle savedInstanceState) {
        // 传值声明
        title = intent.getStringExtra("intent_title");
        //监听配置
        mSwipeToLoadLayout.setOnRefreshListener(this);//刷新监听
        // The back button is routed to this activity's onClick below, which closes the screen.
        linearLeftBack.setOnClickListener(this);
        // 显示传值处理
        tvGoodsListTitle.setText(title);
        // 打开网络设置点击监听
        bindNetErrorClick();
    }

    @Override
    protected void loadIfEmpty() {
        // A null adapter means the list has not been set up yet. So initList runs before the first
        // FIRST_LOAD, and both are skipped once an adapter exists.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.loadData(GoodsListLoader.FIRST_LOAD);//开始初始化
        }
    }

    @Override
    public void initPresenter() {
        // The presenter is typed as the INineGatherGoodsListPresenter interface but built as the
        // concrete class, with this activity as its view.
        presenter = new NineGatherGoodsListPresenter(this);
    }

    @Override
    public void onRefresh() {
        // A pull-down reuses the same loadData path as the first load, with REFRESH in place of
        // FIRST_LOAD.
        presenter.loadData(GoodsListLoader.REFRESH);
    }

    @Override
    public void onClick(View v) {
        /* 根据view的id做相应操作 */
        switch (v.getId()) {
            // Only the back button is handled here. Clicks from any other id fall through and do
            // nothing.
            case R.id.linear_left_back://返回键
                finish();
                break;
        }
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, because the presenter only holds the view interface.
        return NineGatherGoodsListActivity.this;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // These getters pass the bound views to the presenter. They are valid only between the
        // binder's bind and unbind calls.
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * 点击事件监听 -- 打开网络设置页面
     */
    public void bindNetErrorClick() {
        // Tapping the settings text in the error layout calls IntentHelper.openNetSetting with
        // this activity as the context.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开网络设置页面
                IntentHelper.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }
}
