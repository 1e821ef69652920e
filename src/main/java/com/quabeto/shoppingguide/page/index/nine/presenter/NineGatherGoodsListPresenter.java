/*
 * Sets up and loads the goods list of one 9.9 tag on its own screen, through a GoodsListLoader
 * that initList builds and loadData drives. initList must run first, since loadData calls the
 * loader it creates. The tag is read from the activity's intent on each load.
 */
package com.quabeto.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;

import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.page.index.nine.NineGatherGoodsListView;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;
import com.quabeto.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * The 9.9 goods of the screen's tag.
 */
public class NineGatherGoodsListPresenter implements INineGatherGoodsListPresenter {
    private final NineGatherGoodsListView view;
    private GoodsListLoader loader;

    public NineGatherGoodsListPresenter(NineGatherGoodsListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getGoodsRecycler().setLayoutManager(new GridLayoutManager(view.getActivity(), 2));
        // The same two-column spacing as the tab pages' grids.
        view.getGoodsRecycler().addItemDecoration(new SpaceItemDecoration(view.getActivity(), 10024, 0));
        view.getLoadingMessageView().setText("Loading 9.9 goods…");
        // Unlike a tab page, this screen hands the loader its own swipe layout.
        loader = new GoodsListLoader(view.getActivity(), view.getGoodsRecycler(), new GoodsListAdapter(), view.getSwipeLayout())
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), new Runnable() {
                    @Override
                    public void run() {
                        // A retry runs as a first load.
                        loadData(GoodsListLoader.FIRST_LOAD);
                    }
                });
        // The count and back-to-top views come from this screen's own layout.
        loader.bindFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout());
    }

    // The first load shows the loading layout, a refresh does not
    @Override
    public void loadData(int type) {
        loader.load(type, ApiParams.route("goods/list", "tag", view.getActivity().getIntent().getStringExtra("intent_tag")), null);
    }
}
