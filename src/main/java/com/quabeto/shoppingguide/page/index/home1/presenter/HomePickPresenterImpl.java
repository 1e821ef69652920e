package com.quabeto.shoppingguide.page.index.home1.presenter;

import android.support.v7.widget.RecyclerView;

import com.quabeto.shoppingguide.model.GoodsBean;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.page.index.home1.HomePickView;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

import java.util.List;

import rx.functions.Action1;

/**
 * The pick goods in the home's first page; a pushed goods comes first.
 */
public class HomePickPresenterImpl {
    // The goods a push named; the list shows it first
    public static String pushJumpValue = "";
    private final HomePickView view;
    private GoodsListLoader loader;
    private RecyclerView recycler;

    public HomePickPresenterImpl(HomePickView view) {
        this.view = view;
    }

    // A loader for the page's list; the page's view made again has a list of its own
    private GoodsListLoader loader() {
        if (loader == null || recycler != view.getRecyclerViewNew()) {
            recycler = view.getRecyclerViewNew();
            loader = new GoodsListLoader(view.getHostActivity(), recycler, new GoodsListAdapter(), view.getSwipeToLoadLayout());
            loader.bindFloatButton(view.getFloatBtn(), view.getFloatBtnNum(), view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatBtnToTop());
        }
        return loader;
    }

    public void setCurrentPosition(int position) {
        loader().setCurrentPosition(position);
    }

    public void loadPickList() {
        loader().load(GoodsListLoader.FIRST_LOAD, ApiParams.route("goods/list", "pick", 1, "first", pushJumpValue), new Action1<List<GoodsBean>>() {
            @Override
            public void call(List<GoodsBean> goods) {
                if (!pushJumpValue.isEmpty()) {
                    view.getLayoutManager().scrollToPositionWithOffset(0, 0);
                }
            }
        });
    }

    public void handlePushJump(String jumpValue) {
        pushJumpValue = jumpValue;
        loadPickList();
    }
}
