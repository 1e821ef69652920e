/*
 * Lists the goods the server returns for the intent's keyword, two to a row, and reloads them from
 * the first page on each pull to refresh. Once built, GoodsListLoader works the recycler, adapter
 * and swipe layout; the activity only names the route it loads.
 */
package com.quabeto.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.ui.activity.base.BaseActivity;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;
import com.quabeto.shoppingguide.util.recycler.GoodsListLoader;
import com.quabeto.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * The search results: the server's goods for the keyword.
 */
public class SearchResultActivity extends BaseActivity implements OnRefreshListener {
    /**
     * The intent extra holding the keyword, used both as the title and as the keyword parameter of
     * the goods/list route.
     */
    public static final String EXTRA_KEYWORD = "intent_keyword";
    private GoodsListLoader loader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setTitleBar(intent.getStringExtra(EXTRA_KEYWORD));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.swipe_target);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.addItemDecoration(new SpaceItemDecoration(this, 10024, 0));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipe.setOnRefreshListener(this);
        // The loader must exist before onRefresh runs, because onRefresh calls it. Calling
        // onRefresh directly then loads the first page without waiting for a pull.
        loader = new GoodsListLoader(this, recycler, new GoodsListAdapter(), swipe);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // FIRST_LOAD asks for the first page, and the last argument is passed as null.
        loader.load(GoodsListLoader.FIRST_LOAD, ApiParams.route("goods/list", "keyword", intent.getStringExtra(EXTRA_KEYWORD)), null);
    }
}
