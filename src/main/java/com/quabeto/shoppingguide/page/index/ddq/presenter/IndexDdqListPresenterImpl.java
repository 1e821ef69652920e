/*
 * Creates a GoodsListLoader in initList, wiring its state views and floating button, and
 * requestData feeds it the goods route for this page's round. initList has to run before
 * requestData, which uses the loader directly; setCurrentPosition is dropped while there is no
 * loader.
 */
package com.quabeto.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.GoodsBean;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.page.index.ddq.IndexDdqListView;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

import java.util.List;

import rx.functions.Action1;

/**
 * The goods of one flash-sale round; a round without goods shows the empty layout.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private GoodsListLoader loader;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (loader != null) {
            loader.setCurrentPosition(position);
        }
    }

    @Override
    public void initList() {
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), new GoodsListAdapter(), view.getSwipeLayout())
                .setStateViews(view.getLoadingLayout(), view.getErrorLayout(), view.getErrorReloadButton(), new Runnable() {
                    @Override
                    public void run() {
                        // A reload from the error layout repeats the first load.
                        requestData(70004);
                    }
                });
        View floatNum = view.getFloatNumLayout();
        // The two counters are looked up inside the float-number layout rather than taken from the
        // view.
        loader.bindFloatButton(view.getFloatBtnLayout(), floatNum, (TextView) floatNum.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatNum.findViewById(R.id.tv_float_btn_num_total), view.getFloatToTopLayout());
    }

    // 70004 the first load (with the loading layout); a refresh loads without it
    @Override
    public void requestData(int type) {
        // The round value comes from the view's round bean, so every page asks for its own round.
        loader.load(type, ApiParams.route("goods/list", "round", view.getRoundBean().getRound_show()), new Action1<List<GoodsBean>>() {
            @Override
            public void call(List<GoodsBean> goods) {
                // An empty result shows the empty layout; any goods hide it again.
                view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
