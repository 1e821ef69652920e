/*
 * Fragment showing a two-level category browser: a vertical tab strip of top-level categories
 * beside a vertical pager with one page of entries per category. inflateLayout stores the tab
 * layout, pager and activity in static fields, marks the fragment prepared and calls lazyLoad,
 * which loads only while the fragment is visible and the pager has no adapter. loadCategory
 * installs an empty pager adapter, requests the category data on an IO thread and, on the main
 * thread, turns each returned category into one tab and one page, or shows a reload view on error.
 * Listeners set in initViews keep the tab and page selection in step; they need the static fields
 * that inflateLayout sets. onDestroyView cancels pending requests and nulls the static fields.
 */
package com.quabeto.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabeto.shoppingguide.util.common.DensityUtil;
import com.quabeto.shoppingguide.page.index.category.util.StringEmptyUtil;
import com.quabeto.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.quabeto.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.quabeto.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.quabeto.shoppingguide.page.index.category1.adapter.CategoryLevel2PagerAdapter;
import com.quabeto.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.quabeto.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.quabeto.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.quabeto.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.quabeto.shoppingguide.page.index.category1.widget.verticaltablayout.TabItem;
import com.quabeto.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.quabeto.shoppingguide.page.index.home1.data.HotSearchCache;
import com.quabeto.shoppingguide.ui.fragment.base.BaseChildFragment;
import rx.android.schedulers.AndroidSchedulers;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.quabeto.shoppingguide.util.statistics.StatisticsUtil;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Static so the static showLevel1Tabs can reach it; set in inflateLayout and null after
     * onDestroyView until the next view is inflated.
     */
    static VerticalTabLayout tabLayout;
    static XVerticalViewPager viewPager;
    /**
     * Hot-search entry passed to the search screen; bindHotSearch replaces it on every lazy load.
     */
    Goods_Search_Hot_New hotSearch;
    /**
     * Host activity used by the static methods, the search click and the pager adapter's fragment
     * manager; nulled in onDestroyView.
     */
    static FragmentActivity activity;
    // The requests in flight: the view's destroy cancels them
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold: isPrepared is set only after inflateLayout has stored the views,
        // and the inherited isVisibleToUser keeps an off-screen fragment from loading.
        if (isVisibleToUser == false || isPrepared == false) {
            return;
        }
        bindHotSearch();
        try {
            // An adapter on the pager means loadCategory has already run for this view, so later
            // visits only refresh the hot-search text; any exception from the check or the load is
            // logged, not thrown.
            if(viewPager.getAdapter()==null){
                loadCategory();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->"+e.toString());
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
        //搜索跳转
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static activity and the hotSearch chosen by the latest bindHotSearch
                // at click time, not when the listener is set.
                IntentNavigator.toSearchActivity(activity, "intent_search_from_normal_start", hotSearch);
            }
        });
        bindListeners();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isPrepared is set only after the tab layout, pager and activity are stored, so the
        // lazyLoad call at the end can use them.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (XVerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
        isPrepared = true;

        lazyLoad();
    }

    //分类一级数据展示
    public static void showLevel1Tabs(List<CategoryLevel1> listLevel1) {
        // 45 dp converted to pixels for the screen's density, applied before the adapter so every
        // tab gets that height.
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0F));
        CategoryLevel1TabAdapter adapter = new CategoryLevel1TabAdapter(activity, listLevel1);
        tabLayout.setTabAdapter(adapter);
    }

    /**
     * Walks the whole cached list and keeps the last entry whose assign value is 1; for example
     * entries with assign 0, 1, 1 leave the third chosen. With no match, hotSearch stays a freshly
     * constructed entry, and a null or empty name clears the search text.
     */
    private void bindHotSearch() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearch = gshn;
                }
            }
            String title = hotSearch.getName();
            if (!TextUtils.isEmpty(title)) {
                tvSearch.setText(title);
            } else {
                tvSearch.setText("");
            }
        }
    }

    //绑定分类点击事件
    private void bindListeners() {
        // Tab selection moves the pager and page selection marks the tab, so either control drives
        // the other; both listeners read the static fields when they fire.
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItem tab, int position) {
            }
        });
        viewPager.setOnPageChangeListener(new XVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void d() {

    }

    @Override
    public void onRefresh() {
        // Refresh reruns the full load, including a new, empty adapter, so earlier pages are
        // dropped until the response arrives.
        loadCategory();
    }

    static CategoryLevel2PagerAdapter level2Adapter;

    /**
     * Does nothing until loadCategory has created the adapter; the data replaces whatever the
     * adapter held.
     */
    public static void showLevel2Data(List<CategoryLevel2Base> data) {
        if (level2Adapter != null)
            level2Adapter.setData(data);
    }

    /**
     * Each call replaces the pager adapter with a new, empty one before the request, so a reload
     * starts with no pages; the content is only made invisible, keeping its space, while the
     * loading view shows.
     */
    private void loadCategory() {
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel2Base> level2DataList = new ArrayList<>();
        level2Adapter = new CategoryLevel2PagerAdapter(activity.getSupportFragmentManager(), level2DataList);
        viewPager.setAdapter(level2Adapter);

        // An 80 dp gap between pages, filled with the white colour resource.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("", ApiParams.toParam("home/agg-class"));
        map.put("type", ApiParams.toParam("0"));
        // The subscription is added to subscriptions so onDestroyView can cancel it; subscribeOn
        // runs the request on the IO scheduler and observeOn delivers both callbacks on the
        // Android main thread, where the views may be changed.
        subscriptions.add(RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getCategoryPro(ApiParams.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryPro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        if (responseCategoryPro != null) {
                            List<ResponseCategoryPro.DataBean> dataBeanList = responseCategoryPro.getData();
                            List<CategoryLevel1> level1Data = new ArrayList<>();
                            List<CategoryLevel2Base> level2Data = new ArrayList<>();
                            // Index i is the category's position: it becomes the tab position and
                            // each entry's parentPosition, so tab i and page i describe the same
                            // category.
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = dataBeanList.get(i);
                                CategoryLevel1 level1 = new CategoryLevel1();
                                level1.setC_id(dataBean.getCid());
                                level1.setTitle(dataBean.getName());
                                level1Data.add(level1);

                                String c_name = dataBean.getName();
                                CategoryLevel2Base level2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> level2List = new ArrayList<>();

                                // A page's entries begin with up to two headers: item type 4
                                // carrying the name, only when the name is not empty (which also
                                // decides whether the page gets its ID and name), then item type 2
                                // carrying the banner, only when the banner URL is not empty.
                                // Example: a named category with a banner and three sub-classes
                                // yields five entries typed 4, 2, 1, 1, 1.
                                if (!StringEmptyUtil.isEmpty(c_name)) {
                                    level2Base.setC_id(dataBean.getCid());
                                    level2Base.setC_name(c_name);
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(4);
                                    level2.setTitle(dataBean.getName());
                                    level2.setJump_type(dataBean.getJump_type());
                                    level2.setJump_value(dataBean.getJump_value());
                                    level2List.add(level2);
                                }

                                String pic_url = dataBean.getBanner();
                                if (!StringEmptyUtil.isEmpty(pic_url)) {
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(2);
                                    level2.setTitle(dataBean.getName());
                                    level2.setPic(pic_url);
                                    level2.setJump_type(dataBean.getJump_type());
                                    level2.setJump_value(dataBean.getJump_value());
                                    level2List.add(level2);
                                }

                                List<CategoryLevel2> list = new ArrayList<>();
                                List<ResponseCategoryPro.DataBean.SubClassBean> list1 = dataBean.getSub_class();
                                // Sub-class entries keep the parent's category ID and position but
                                // take their own name, icon and jump settings.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : list1) {
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(1);
                                    level2.setTitle(subClassBean.getName());
                                    level2.setPic(subClassBean.getIcon());
                                    level2.setJump_type(subClassBean.getJump_type());
                                    level2.setJump_value(subClassBean.getJump_value());
                                    level2List.add(level2);
                                }
                                level2Base.setCategoryLevel2(level2List);
                                level2Data.add(level2Base);
                            }
                            // Views switch only after every category is converted, and tabs and
                            // pages come from lists built in the same loop, so both have one item
                            // per category.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            showLevel1Tabs(level1Data);
                            showLevel2Data(level2Data);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A request error shows the reload view; its button runs loadCategory
                        // again.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * The listener is set again on each error, replacing the earlier one, and each retry repeats
     * the whole load.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategory();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // clear, unlike unsubscribe, cancels pending requests yet leaves the composite usable for
        // requests made once a new view is inflated.
        super.onDestroyView();
        ButterKnife.unbind(this);
        subscriptions.clear();
        // Nulling the statics keeps them from holding this view and activity after destruction;
        // inflateLayout sets them again, and lazyLoad then sees no adapter and loads afresh.
        tabLayout = null;
        viewPager = null;
        level2Adapter = null;
        activity = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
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
