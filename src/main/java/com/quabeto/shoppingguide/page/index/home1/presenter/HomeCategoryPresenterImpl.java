/*
 * Creates a GoodsListLoader in initViews, then initListeners wires its floating button and the
 * order bar, and loadGoodsList asks it for the category's goods in the bar's current sort.
 * initViews has to run first, since the other two use the loader directly.
 */
package com.quabeto.shoppingguide.page.index.home1.presenter;

import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.page.index.home1.HomeCategoryView;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

/**
 * The goods of one home category, in the order its order bar names.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeCategoryView view;
    private GoodsListLoader loader;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (loader != null) {
            loader.setCurrentPosition(position);
        }
    }

    @Override
    public void initViews() {
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), new GoodsListAdapter(), view.getSwipeToLoadLayout())
                .setStateViews(view.getLoadingLayout(), view.getNetErrorReloadLayout(), view.getBtnErrorReload(), new Runnable() {
                    @Override
                    public void run() {
                        // A reload from the error layout repeats the first load.
                        loadGoodsList(GoodsListLoader.FIRST_LOAD);
                    }
                });
    }

    @Override
    public void initListeners() {
        loader.bindFloatButton(view.getFloatBtn(), view.getFloatBtnNum(), view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatBtnToTop());
        view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String sort) {
                // The sort argument goes unused: loadGoodsList reads the bar's sort itself, and a
                // new order starts over from the first load.
                loadGoodsList(GoodsListLoader.FIRST_LOAD);
            }
        });
    }

    // A first load shows the loading layout, a refresh does not
    @Override
    public void loadGoodsList(int type) {
        // The route is rebuilt on every call, so it always carries the current category id and
        // sort.
        loader.load(type, ApiParams.route("goods/list", "cid", view.getCategoryId(), "sort", view.getOrderView().getSort()), null);
    }
}
