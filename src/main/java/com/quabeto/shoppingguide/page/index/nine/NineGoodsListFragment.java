/*
 * Shows the goods of one tag in a two-column grid on one page of the 9.9 pager, loading through a
 * GoodsListLoader built in initViews. The tag travels in the fragment arguments. The page's count
 * and back-to-top views come from IndexNineNewFragment's static getters, so every page binds the
 * same ones. The first load waits until the views are built and the page is visible, and
 * IndexNineNewPresenter calls refresh on the page on show when the tab is pulled.
 */
package com.quabeto.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.ui.fragment.base.BaseFragment;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;
import com.quabeto.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * One 9.9 tab's page: the goods of its tag, loaded when the page shows without them; a pull on the tab
 * reloads them.
 */
public class NineGoodsListFragment extends BaseFragment {
    private RecyclerView recycler;
    private GoodsListLoader loader;

    /**
     * The presenter later adds a "tab" argument to this same bundle, which ties the page to its
     * tab.
     */
    public static NineGoodsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
    }

    @Override
    protected void initViews() {
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler_nine_goods);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.addItemDecoration(new SpaceItemDecoration(getContext(), 10024, 0));
        // No swipe layout is passed here because the pull belongs to the parent tab, which calls
        // refresh.
        loader = new GoodsListLoader(activity, recycler, new GoodsListAdapter(), null)
                .setStateViews(rootView.findViewById(R.id.linear_loading), rootView.findViewById(R.id.linear_net_error_reload),
                        rootView.findViewById(R.id.btn_net_error_reload), new Runnable() {
                            @Override
                            public void run() {
                                // A retry after an error runs as a first load.
                                load(GoodsListLoader.FIRST_LOAD);
                            }
                        });
        View floatNum = IndexNineNewFragment.getLinearFloatBtnNum();
        loader.bindFloatButton(IndexNineNewFragment.getRelativeFloatBtn(), floatNum, (TextView) floatNum.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatNum.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getLinearFloatBtnToTop());
        // Set before loadData so that its check can pass now that the views exist.
        isPrepared = true;
        loadData();
    }

    // A page whose view was made again, or whose load failed, has no adapter yet: it loads
    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared && recycler.getAdapter() == null) {
            load(GoodsListLoader.FIRST_LOAD);
        }
    }

    public void refresh() {
        load(GoodsListLoader.REFRESH);
    }

    private void load(int type) {
        // The tag comes from the arguments that newInstance set, so a page must be made through
        // newInstance.
        loader.load(type, ApiParams.route("goods/list", "tag", getArguments().getString("tag")), null);
    }
}
