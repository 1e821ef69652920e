/*
 * Keeps three lists in step: categories from the server, titles with a blank entry for the pick
 * page, and pages with the pick page at index 0, so pager position n above 0 maps to category n -
 * 1. loadData refills them and either creates the pager adapter or tells the pager and tab strip
 * to refresh; the category grid, openUrl and getPageFragment read the same lists. It also loads
 * the assigned hot search word, the sign state and the float ad, with requests held in a
 * CompositeSubscription that unsubscribe clears.
 */
package com.quabeto.shoppingguide.page.index.home1.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.UserState;
import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.quabeto.shoppingguide.page.index.home1.HomeCategoryNewFragment;
import com.quabeto.shoppingguide.page.index.home1.HomePickNewFragment;
import com.quabeto.shoppingguide.page.index.home1.IndexHomeView;
import com.quabeto.shoppingguide.page.index.home1.data.HotSearchCache;
import com.quabeto.shoppingguide.ui.fragment.base.BaseFragment;
import com.quabeto.shoppingguide.util.common.LogUtil;
import com.quabeto.shoppingguide.util.common.LoginChecker;
import com.quabeto.shoppingguide.util.FloatAdHelper;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The new home's presenter: the category pages, the category pop, the search word, the sign state and
 * the float ad.
 */
public class IndexHomeNewPresenter {
    private final IndexHomeView view;
    /**
     * Server order; category i shows at pager position i + 1.
     */
    private final List<ResponseCategoryPro.DataBean> categories = new ArrayList<>();
    /**
     * Index 0 is always the pick page from the constructor; loadData only swaps the entries after
     * it.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    // One page per category cid, kept while the presenter lives, as the pager keeps its fragments
    private final Map<Integer, BaseFragment> categoryPages = new HashMap<>();
    /**
     * Empty until the first success, then a blank pick title followed by the category names.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * A nameless word until the hot words arrive, so toSearch always has a word to pass.
     */
    private Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
    // The requests in flight: the view's destroy cancels them
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public IndexHomeNewPresenter(IndexHomeView view) {
        this.view = view;
        // The pick page is there before the categories: a push keeps its goods for the page's first load
        pages.add(HomePickNewFragment.newInstance("Pick", "0", 0));
    }

    // The pick page first, then one page per category of the server; a reload keeps the page shown and
    // the page of each category it had
    public void loadData() {
        // Each call adds a new subscription; the lists are only touched once an answer arrives.
        subscriptions.add(RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getCategoryPro(ApiParams.buildParams(ApiParams.route("home/agg-class"), view.getActivityRef()))
                .compose(RxHttpClient.<ResponseCategoryPro>schedulers())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        // The error layout is hidden only on success, so it stays up while retries
                        // keep failing.
                        view.getErrorReloadBase().setVisibility(View.GONE);
                        categories.clear();
                        categories.addAll(response.getData());
                        titles.clear();
                        // The blank pick title keeps titles aligned index for index with pages.
                        titles.add("");
                        // Removes the category pages from the list but keeps the pick page; the
                        // removed pages stay in categoryPages for reuse.
                        pages.subList(1, pages.size()).clear();
                        for (int i = 0; i < categories.size(); i++) {
                            ResponseCategoryPro.DataBean category = categories.get(i);
                            titles.add(category.getName());
                            // A page is made only for a cid not seen before, and the index it gets
                            // is its position in that answer; a later move does not update it.
                            if (!categoryPages.containsKey(category.getCid())) {
                                categoryPages.put(category.getCid(), HomeCategoryNewFragment.newInstance(category.getName(), category.getCid(), i + 1));
                            }
                            pages.add(categoryPages.get(category.getCid()));
                        }
                        // The first success creates the adapter and binds the tab strip; later
                        // ones reuse both and only notify.
                        if (view.getViewPager().getAdapter() == null) {
                            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentView().getChildFragmentManager()) {
                                @Override
                                public Fragment getItem(int position) {
                                    return pages.get(position);
                                }

                                @Override
                                public int getCount() {
                                    return pages.size();
                                }

                                @Override
                                public CharSequence getPageTitle(int position) {
                                    return titles.get(position);
                                }

                                // A page goes by its category's cid (the pick page's is 0): it follows its category to its place in a
                                // new answer, and a dropped category's page goes
                                @Override
                                public long getItemId(int position) {
                                    return position == 0 ? 0 : categories.get(position - 1).getCid();
                                }

                                @Override
                                public int getItemPosition(Object page) {
                                    // Example: answer [A, B] then [B]: B's page moves from 2 to 1,
                                    // while A's page is no longer in pages and gets POSITION_NONE.
                                    return pages.contains(page) ? pages.indexOf(page) : POSITION_NONE;
                                }
                            });
                            view.getTabLayout().setViewPager(view.getViewPager());
                        } else {
                            // The pager's notify asks getItemPosition for each page it holds, then
                            // the tab strip refreshes.
                            view.getViewPager().getAdapter().notifyDataSetChanged();
                            view.getTabLayout().notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomeNewPresenter-loadData-->" + throwable);
                        view.getErrorReloadBase().setVisibility(View.VISIBLE);
                        // The listener is set again on each failure, and a click repeats the whole
                        // load.
                        view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                }));
    }

    // The pop's grid lists the pages in pager order: a grid position is a page index
    public void initCategoryGrid() {
        // A copy, so renaming position 0 leaves the tab titles alone; before the first success it
        // is empty and the grid shows nothing.
        List<String> names = new ArrayList<>(titles);
        if (!names.isEmpty()) {
            // Position 0 holds the pick page's blank title, shown here with a label instead.
            names.set(0, "Pick");
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getActivityRef(), R.layout.item_grid_text, names));
    }

    public void loadSearchRecommend() {
        // Only a successful load replaces hotSearch and the search text; a failure leaves the
        // previous word.
        HotSearchCache.load(view.getActivityRef(), new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                hotSearch = HotSearchCache.assigned();
                view.getSearchRecommendView().setText(hotSearch.getName());
            }
        });
    }

    public void toSearch() {
        // Passes the current word, possibly the nameless default.
        IntentNavigator.toSearchActivity(view.getActivityRef(), "intent_search_from_normal_start", hotSearch);
    }

    // Logged out, or not signed in today: the not-signed view with its remind; signed: the sign container
    public void loadSignState() {
        // A logged-out user gets no request, just the not-signed view with a fixed prompt.
        if (!LoginChecker.isLogin(view.getActivityRef())) {
            showSignState(false, "Sign in");
            return;
        }
        subscriptions.add(RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getUserState(ApiParams.buildParams(ApiParams.route("user/state"), view.getActivityRef()))
                .compose(RxHttpClient.<ResponseData<UserState>>schedulers())
                .subscribe(new Action1<ResponseData<UserState>>() {
                    @Override
                    public void call(ResponseData<UserState> response) {
                        // The server's signed flag and remind text choose what shows.
                        showSignState(response.getData().isSigned(), response.getData().getRemind());
                    }
                }, RxHttpClient.logError("IndexHomeNewPresenter-loadSignState")));
    }

    /**
     * The two views are always opposite, and the remind text is set even while its view is hidden.
     */
    private void showSignState(boolean signed, String remind) {
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignContainer().setVisibility(signed ? View.VISIBLE : View.GONE);
        ((TextView) view.getNotSignBase().findViewById(R.id.tv_index_home_not_sign_remind)).setText(remind);
    }

    /**
     * Fetches the sign state again each time the page becomes visible.
     */
    public void onPageVisible() {
        loadSignState();
    }

    public void loadFloatAd() {
        FloatAdHelper.show(view.getActivityRef(), view.getDragFloatView(), view.getFloatContentImage(), view.getFloatCloseView());
    }

    // A pushed category: the page of that category is selected
    public void openUrl(String catId) {
        // Compares the pushed id as text with each cid; a match selects i + 1, past the pick page,
        // so cid 12 at index 2 selects page 3. No match, or no categories yet, changes nothing.
        for (int i = 0; i < categories.size(); i++) {
            if (String.valueOf(categories.get(i).getCid()).equals(catId)) {
                view.getViewPager().setCurrentItem(i + 1, false);
            }
        }
    }

    /**
     * Pager order, so 0 is the pick page; an index past the list throws.
     */
    public BaseFragment getPageFragment(int position) {
        return pages.get(position);
    }

    public void unsubscribe() {
        // Clearing keeps the container usable, so later loads can still add requests.
        subscriptions.clear();
    }
}
