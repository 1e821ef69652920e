/*
 * Drives the favorites tab: reset builds a GoodsListLoader over the shared adapter and wires every
 * click, then load checks login and requests favorite/list through request, which also sends
 * favorite/delete. In manage mode the adapter is in select mode, and the invalid and all rows
 * select or clear goods in bulk. showCounts recomputes the counts and checkbox states from the
 * adapter after each selection change, each load and each mode switch. reset must run before load
 * or a delete click, since request uses the loader it creates.
 */
package com.quabeto.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.GoodsBean;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.page.favorite.CollectView;
import com.quabeto.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.util.common.LoginChecker;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The logged-in user's favorites; manage mode selects the invalid (expired) or all goods and deletes the
 * selected through the server.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * One adapter for the tab's whole life; the loader fills it, and the selection rows and counts
     * read it.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private GoodsListLoader loader;
    /**
     * True while manage mode shows the selection rows; the manage click toggles it.
     */
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getLoadingMessageText().setText("Loading your favorites…");
        // The retry runs a first load again, so a failed list can be reloaded from the error
        // layout.
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerGoodsList(), adapter, view.getSwipeToLoadLayout())
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), new Runnable() {
                    @Override
                    public void run() {
                        load(GoodsListLoader.FIRST_LOAD);
                    }
                });
        // The float button views are looked up under the error layout's parent, so the layout must
        // keep them in that same container.
        View content = (View) view.getErrorReloadLayout().getParent();
        loader.bindFloatButton(content.findViewById(R.id.relative_float_btn), content.findViewById(R.id.linear_float_btn_num),
                (TextView) content.findViewById(R.id.tv_float_btn_num_current), (TextView) content.findViewById(R.id.tv_float_btn_num_total),
                content.findViewById(R.id.linear_float_btn_to_top));
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManaging(!managing);
            }
        });
        view.getInvalidCbxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the box's current state: a checked box deselects the invalid goods,
                // an unchecked one selects them all; showCounts then sets the box from the real
                // selection.
                adapter.select(invalidGoods(), !view.getCollectInvalidCheckBox().isChecked());
                showCounts();
            }
        });
        view.getAllCbxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle, applied to every loaded goods.
                adapter.select(adapter.getData(), !view.getCollectAllCheckBox().isChecked());
                showCounts();
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the ids of the selected goods, e.g. 12, 40 and 7 become the parameter
                // "12,40,7"; with nothing selected, no request is sent.
                List<Integer> ids = new ArrayList<>();
                for (GoodsBean goods : adapter.getSelected()) {
                    ids.add(goods.getId());
                }
                if (!ids.isEmpty()) {
                    // Sent as a refresh through the same loader as the list, with showCounts run
                    // on its result.
                    request(GoodsListLoader.REFRESH, ApiParams.route("favorite/delete", "ids", TextUtils.join(",", ids)));
                }
            }
        });
        // Starts outside manage mode, so the selection rows are hidden and the checkboxes show the
        // current selection.
        setManaging(false);
    }

    // The first load shows the loading layout, a refresh does not; logged out shows the not-login layout
    @Override
    public void load(int type) {
        boolean login = LoginChecker.isLogin(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            request(type, ApiParams.route("favorite/list"));
        } else {
            // Logged out, the list is emptied so no favorites stay on screen, and a pending
            // pull-to-refresh is stopped, because no request will end it.
            adapter.setData(new ArrayList<GoodsBean>());
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    /**
     * Every server call of this tab goes through the loader; the callback recounts once the goods
     * arrive, since the list may have changed.
     */
    private void request(int type, Map<String, Object> params) {
        loader.load(type, params, new Action1<List<GoodsBean>>() {
            @Override
            public void call(List<GoodsBean> goods) {
                showCounts();
            }
        });
    }

    /**
     * Switching mode also turns the adapter's select mode on or off, handing it a runnable that
     * runs showCounts.
     */
    private void setManaging(boolean managing) {
        this.managing = managing;
        view.getCollectManageText().setText(managing ? "Done" : "Manage");
        int visibility = managing ? View.VISIBLE : View.GONE;
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getAllBaseLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        adapter.setSelectMode(managing, new Runnable() {
            @Override
            public void run() {
                showCounts();
            }
        });
        showCounts();
    }

    /**
     * Filters the adapter's current data on each call, so it follows the latest load; the result
     * is empty when nothing is expired.
     */
    private List<GoodsBean> invalidGoods() {
        List<GoodsBean> invalid = new ArrayList<>();
        for (GoodsBean goods : adapter.getData()) {
            if (goods.isInvalid()) {
                invalid.add(goods);
            }
        }
        return invalid;
    }

    // The counts of the invalid and of all goods between the brackets; a box is checked while all of its goods are selected
    private void showCounts() {
        List<GoodsBean> invalid = invalidGoods();
        view.getCollectInvalidNumText().setText(String.valueOf(invalid.size()));
        view.getCollectAllNumText().setText(String.valueOf(adapter.getData().size()));
        // The empty check keeps a box unchecked when there are no goods, since containsAll of an
        // empty list is true; with 3 invalid goods and 2 of them selected, the invalid box stays
        // unchecked.
        view.getCollectInvalidCheckBox().setChecked(!invalid.isEmpty() && adapter.getSelected().containsAll(invalid));
        view.getCollectAllCheckBox().setChecked(!adapter.getData().isEmpty() && adapter.getSelected().containsAll(adapter.getData()));
    }
}
