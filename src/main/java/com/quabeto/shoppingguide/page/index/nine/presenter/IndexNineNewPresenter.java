/*
 * Loads the 9.9 tab's two entry groups together and turns them into a four-column navigation grid
 * and a pager with one goods page per tab. Both lists live in fields that the adapters read. Each
 * load refills them in place and then builds or notifies the views. A refresh reloads the groups
 * and the goods of the visible page. A pushed tab tag waits in pushPage until the tabs arrive.
 */
package com.quabeto.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.EntryBean;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.nine.IndexNineNewView;
import com.quabeto.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * The 9.9 tab: the server's top navigation (each opens its goods list) and its tabs, one goods page each.
 */
public class IndexNineNewPresenter {
    private final IndexNineNewView view;
    /**
     * Read by the navigation adapter. Each successful load clears and refills it rather than
     * swapping in a new list.
     */
    private final List<EntryBean> navigation = new ArrayList<>();
    /**
     * Read by the pager adapter. Its order gives each tab's page position, and tab(i) builds page
     * keys from it.
     */
    private final List<EntryBean> tabs = new ArrayList<>();
    /**
     * The tag from jumpToPushPage that no tab has matched yet; null when nothing is waiting.
     */
    private String pushPage;
    // The requests in flight: the view's destroy cancels them
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public IndexNineNewPresenter(IndexNineNewView view) {
        this.view = view;
    }

    /**
     * One group's entries: the request for the group's route, keeping only the response's data.
     */
    private Observable<List<EntryBean>> entries(String group) {
        return RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getEntries(ApiParams.buildParams(ApiParams.route("entries", "group", group), view.getHostActivity()))
                .map(new Func1<ResponseData<List<EntryBean>>, List<EntryBean>>() {
                    @Override
                    public List<EntryBean> call(ResponseData<List<EntryBean>> response) {
                        return response.getData();
                    }
                });
    }

    // The first load shows the loading layout; a refresh loads again without it
    public void loadData(int type) {
        view.getLoadingView().setVisibility(type == GoodsListLoader.FIRST_LOAD ? View.VISIBLE : View.GONE);
        // A retry hides the error layout that the last failure showed.
        view.getErrorReloadView().setVisibility(View.GONE);
        // zip emits once both groups have arrived, so the views never show one new list next to an
        // old one. An error in either request goes to the error handler instead.
        subscriptions.add(Observable.zip(entries("nine_navigation"), entries("nine_tabs"), new Func2<List<EntryBean>, List<EntryBean>, Pair<List<EntryBean>, List<EntryBean>>>() {
            @Override
            public Pair<List<EntryBean>, List<EntryBean>> call(List<EntryBean> navigationList, List<EntryBean> tabList) {
                return Pair.create(navigationList, tabList);
            }
        }).compose(RxHttpClient.<Pair<List<EntryBean>, List<EntryBean>>>schedulers()).subscribe(new Action1<Pair<List<EntryBean>, List<EntryBean>>>() {
            @Override
            public void call(Pair<List<EntryBean>, List<EntryBean>> entries) {
                // The adapters read the lists on this thread
                navigation.clear();
                navigation.addAll(entries.first);
                tabs.clear();
                tabs.addAll(entries.second);
                view.getLoadingView().setVisibility(View.GONE);
                // Ends the pull indicator after a refresh.
                view.getSwipeToLoadLayout().setRefreshing(false);
                // Both lists are in place before either view is built, since showTabs may also
                // replay a pushed page.
                showNavigation();
                showTabs();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.getLoadingView().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getErrorReloadView().setVisibility(View.VISIBLE);
                // Each failure sets a new listener that replaces the last one. The retry runs as a
                // first load so that the loading layout shows again.
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(GoodsListLoader.FIRST_LOAD);
                    }
                });
            }
        }));
    }

    public void unsubscribe() {
        // clear unsubscribes every request added so far and leaves the composite usable for later
        // loads, which unsubscribe on it would not.
        subscriptions.clear();
    }

    // A pull reloads the navigation, the tabs and the goods of the page on show
    public void refresh() {
        loadData(GoodsListLoader.REFRESH);
        // The fragment manager holds the pager's pages. FragmentPagerAdapter marks only its
        // current page as visible to the user, so only that page reloads its goods.
        for (Fragment page : view.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                ((NineGoodsListFragment) page).refresh();
            }
        }
    }

    // A pushed page: the tab whose tag the value names, once the tabs are there
    public void jumpToPushPage(String value) {
        // The value is saved first and cleared on a match, so with no tabs yet, or no match, it
        // waits for showTabs. Example: value "b" with tabs tagged "a" and "b" moves to page 1 and
        // clears it. When two tabs share a tag the loop goes on, and the last match stays shown.
        pushPage = value;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getJump_value().equals(value)) {
                view.getViewPager().setCurrentItem(i, false);
                pushPage = null;
            }
        }
    }

    private void showNavigation() {
        RecyclerView recycler = view.getNavigationRecycler();
        // Four columns. A new adapter is set on each load, bound to the navigation field.
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final EntryBean entry = navigation.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_category_level2)).setText(entry.getName());
                Glide.with(view.getHostActivity()).load(entry.getPic()).into((ImageView) holder.itemView.findViewById(R.id.img_category_level2));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry's jump type and value decide what opens, and its name goes
                        // along with them.
                        IntentNavigator.open(view.getHostActivity(), entry.getJump_type(), entry.getJump_value(), entry.getName());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navigation.size();
            }
        });
    }

    // A tab is its name and its tag: two tabs may list the goods of one tag
    private String tab(int position) {
        // Example: name "Shoes" and tag "s1" give "Shoes\ns1", which is the page's key in
        // getItemId and getItemPosition.
        return tabs.get(position).getName() + "\n" + tabs.get(position).getJump_value();
    }

    private void showTabs() {
        // The first load builds the adapter and binds the tab layout to the pager; later loads
        // only notify them.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Fragment page = NineGoodsListFragment.newInstance(tabs.get(position).getJump_value());
                    // The page carries its tab key so that getItemPosition can find its new place
                    // after a reload.
                    page.getArguments().putString("tab", tab(position));
                    return page;
                }

                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabs.get(position).getName();
                }

                // A page is its tab's: it follows the tab to its place in a new tab list, or goes with it
                @Override
                public long getItemId(int position) {
                    // FragmentPagerAdapter names a page's fragment by this id, so a tab keeps its
                    // fragment when it moves, and a new tab gets a new fragment.
                    return tab(position).hashCode();
                }

                @Override
                public int getItemPosition(Object page) {
                    // Example: tabs A, B reloaded as B, C give page B position 0 and page A
                    // POSITION_NONE, so A's page leaves the pager.
                    for (int i = 0; i < tabs.size(); i++) {
                        if (tab(i).equals(((Fragment) page).getArguments().getString("tab"))) {
                            return i;
                        }
                    }
                    return POSITION_NONE;
                }
            });
            view.getTabLayout().setViewPager(view.getViewPager());
        } else {
            // The place shown stays, with the page of the tab now there
            int shown = view.getViewPager().getCurrentItem();
            view.getViewPager().getAdapter().notifyDataSetChanged();
            view.getViewPager().setCurrentItem(shown, false);
            // Redraws the tab titles from the new list.
            view.getTabLayout().notifyDataSetChanged();
        }
        // A push that came in before the tabs existed is applied now.
        if (pushPage != null) {
            jumpToPushPage(pushPage);
        }
    }
}
