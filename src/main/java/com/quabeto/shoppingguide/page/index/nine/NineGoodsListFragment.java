package com.quabeto.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.ui.fragment.base.BaseFragment;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;
import com.quabeto.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * One 9.9 tab's page: the goods of its tag, loaded when the page first shows.
 */
public class NineGoodsListFragment extends BaseFragment {
    private GoodsListLoader loader;

    public static NineGoodsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
    }

    @Override
    protected void initViews() {
        RecyclerView recycler = (RecyclerView) rootView;
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.addItemDecoration(new SpaceItemDecoration(getContext(), 10024, 0));
        loader = new GoodsListLoader(activity, recycler, new GoodsListAdapter(), null);
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared && !isLoaded) {
            isLoaded = true;
            loader.load(GoodsListLoader.REFRESH, ApiParams.route("goods/list", "tag", getArguments().getString("tag")), null);
        }
    }
}
