package com.quabeto.shoppingguide.util.recycler;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quabeto.shoppingguide.model.GoodsBean;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.util.common.LogUtil;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Loads a goods list from the server into its recycler, with the screen's loading, error and refresh
 * views, and keeps the screen's float button: the position while scrolling, back to the top when tapped.
 */
public class GoodsListLoader {
    public static final int REFRESH = 70001;
    public static final int FIRST_LOAD = 70002;

    private final Activity activity;
    private final RecyclerView recycler;
    private final GoodsListAdapter adapter;
    private final SwipeToLoadLayout swipe;
    private View loading, error;
    private TextView floatCurrent;

    public GoodsListLoader(Activity activity, RecyclerView recycler, GoodsListAdapter adapter, SwipeToLoadLayout swipe) {
        this.activity = activity;
        this.recycler = recycler;
        this.adapter = adapter;
        this.swipe = swipe;
    }

    /** The loading layout shown on a load that is not a refresh, and the error layout whose button loads again. */
    public GoodsListLoader setStateViews(View loading, View error, View reloadButton, final Runnable reload) {
        this.loading = loading;
        this.error = error;
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload.run();
            }
        });
        return this;
    }

    public void setCurrentPosition(int position) {
        if (floatCurrent != null) {
            floatCurrent.setText(String.valueOf(position));
        }
    }

    // A screen shown without its float button (a page of a host that has none) keeps none
    public void bindFloatButton(final View floatBtn, final View numLayout, TextView current, final TextView total, final View toTop) {
        if (floatBtn == null) {
            return;
        }
        floatCurrent = current;
        final View.OnClickListener scrollToTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        };
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int count = recycler.getChildCount();
                if (count == 0) {
                    return;
                }
                // Pages of one host share its float button: the list scrolled last is the one it takes to the top
                toTop.setOnClickListener(scrollToTop);
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                floatBtn.setVisibility(recycler.getChildAdapterPosition(recycler.getChildAt(0)) > 0 ? View.VISIBLE : View.GONE);
                numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
                setCurrentPosition(recycler.getChildAdapterPosition(recycler.getChildAt(count - 1)) + 1);
                total.setText(String.valueOf(adapter.getItemCount()));
            }
        });
    }

    public void load(int type, Map<String, Object> params, final Action1<List<GoodsBean>> onLoaded) {
        if (loading != null) {
            loading.setVisibility(type == REFRESH ? View.GONE : View.VISIBLE);
            error.setVisibility(View.GONE);
        }
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getGoodsList(ApiParams.buildParams(params, activity))
                .compose(RxHttpClient.<ResponseData<List<GoodsBean>>>schedulers())
                .subscribe(new Action1<ResponseData<List<GoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<GoodsBean>> response) {
                        showState(null);
                        adapter.setData(response.getData());
                        // The recycler gets its adapter with the first list: until then it counts as not loaded
                        if (recycler.getAdapter() != adapter) {
                            recycler.setAdapter(adapter);
                        }
                        if (onLoaded != null) {
                            onLoaded.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("GoodsListLoader-error-->" + throwable);
                        showState(error);
                    }
                });
    }

    private void showState(View state) {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
            error.setVisibility(state == error ? View.VISIBLE : View.GONE);
        }
    }
}
