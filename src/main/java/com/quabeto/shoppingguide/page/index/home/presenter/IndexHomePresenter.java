package com.quabeto.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabeto.shoppingguide.model.db.Today_Classify;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.quabeto.shoppingguide.page.index.home.IndexHomeFragment;
import com.quabeto.shoppingguide.page.index.home.IndexHomeView;
import com.quabeto.shoppingguide.page.index.home1.HomeCategoryNewFragment;
import com.quabeto.shoppingguide.page.index.home1.HomePickNewFragment;
import com.quabeto.shoppingguide.page.index.home1.data.HotSearchCache;
import com.quabeto.shoppingguide.util.FloatAdHelper;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The other version's home: the pick page and one page per category of the server, the pop grid, the
 * float ad and the search word.
 */
public class IndexHomePresenter {
    // The pages' categories in pager order, the pick page first
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexHomeView view;
    // The requests in flight: the view's destroy cancels them
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    // The categories of the server; once they are there the tabs are laid out again and a pushed page is shown
    public void loadTabTitles() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        subscriptions.add(RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getCategoryPro(ApiParams.buildParams(ApiParams.route("home/agg-class"), view.getHostActivity()))
                .compose(RxHttpClient.<ResponseCategoryPro>schedulers())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        todayClassifyList.clear();
                        todayClassifyList.add(new Today_Classify(0, "Pick"));
                        for (ResponseCategoryPro.DataBean category : response.getData()) {
                            todayClassifyList.add(new Today_Classify(category.getCid(), category.getName()));
                        }
                        layoutTabs();
                        IndexHomeFragment.pushCurrentPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadTabTitles();
                            }
                        });
                    }
                }));
    }

    public void unsubscribe() {
        subscriptions.clear();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
        }
        return titles;
    }

    // The pages in the order of todayClassifyList: the pick page first (its own label stands beside the
    // strip, so it has no tab), then the categories; until they are loaded, the pick page alone
    public void layoutTabs() {
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerCompat()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return HomePickNewFragment.newInstance("Pick", "0", 0);
                    }
                    Today_Classify classify = todayClassifyList.get(position);
                    return HomeCategoryNewFragment.newInstance(classify.getName(), classify.getCid(), position);
                }

                @Override
                public int getCount() {
                    return Math.max(1, todayClassifyList.size());
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return position == 0 ? "" : todayClassifyList.get(position).getName();
                }
            });
            view.getTabLayout().setViewPager(view.getViewPager());
        } else {
            view.getViewPager().getAdapter().notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
        }
    }

    // The pop grid lists the pages in pager order
    public void loadPopGridData() {
        view.getPopGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_grid_text, titles()));
    }

    public void refreshFloatAd() {
        FloatAdHelper.show(view.getHostActivity(), view.getDragFloatView(), view.getFloatImage(), view.getFloatCloseLayout());
    }

    // After the first layout: the search bar shows the word the server assigns
    public void onInitDone() {
        HotSearchCache.load(view.getHostActivity(), new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                hotSearch = HotSearchCache.assigned();
                view.getSearchDesc().setText(hotSearch.getName());
            }
        });
    }

    public void toSearch() {
        IntentNavigator.toSearchActivity(view.getHostActivity(), "intent_search_from_normal_start", hotSearch);
    }
}
