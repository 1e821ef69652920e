/*
 * A search screen fragment whose views are bound by ButterKnife and handed to a
 * SearchPresenterImpl through the SearchView getters. The presenter is built in initPresenter with
 * this fragment as its view. loadData asks it for hot words and categories once, when the flags
 * isVisibleToUser and isPrepared are both set. initViews sets isPrepared and tries loadData
 * straight away. search turns a non-empty keyword into a Goods_Search_Hot_New record, puts the
 * keyword into both keyword views and passes the record to the presenter. StatAgent page tracking
 * starts in onStart and ends in onInvisible.
 */
package com.quabeto.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabeto.shoppingguide.page.search.presenter.SearchPresenter;
import com.quabeto.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.quabeto.shoppingguide.ui.fragment.base.BaseFragment;
import com.quabeto.shoppingguide.ui.widget.CleanableEditText;
import com.quabeto.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Each annotated field is filled by DtkSearchFragment$$ViewBinder in onCreateView and set back to
 * null when onDestroyView() unbinds, so the fields are only usable in between.
 */
public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, SearchView {
    /**
     * Passed to StatAgent.onPageStart in onStart().
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;


    /**
     * Becomes true after the first successful loadData and is not reset anywhere in this class.
     * Hot words and categories are therefore requested at most once per fragment instance.
     */
    private boolean dataLoaded = false;
    /**
     * Created by initPresenter with this fragment passed in, so the presenter reaches the bound
     * views through the SearchView getters below.
     */
    private SearchPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is used without a null check, so initPresenter must have run before this
        // point.
        presenter.onVisible();
    }

    /**
     * Puts category_tag into the arguments Bundle under the key "category_tag". Fragment arguments
     * are kept by the framework when the fragment is recreated, unlike constructor parameters.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // StatAgent.onPageEnd() runs only if isVisibleToUser is still set after super.onInvisible().
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
        }
    }

    // Loads hot words and categories only once, when the view is ready and visible
    @Override
    protected void loadData() {
        // All three conditions must hold. For example, if initViews runs while the fragment is not
        // yet visible, the check fails and dataLoaded stays false, so a later call can still load.
        // Once a load runs, every later call returns without doing anything.
        if (isVisibleToUser &&
                isPrepared && !dataLoaded) {
            presenter.loadHotWords();
            presenter.loadCategories();
            dataLoaded = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initViews() {
        // The back button hides the soft keyboard before finishing the host activity. The null
        // check skips hiding if the edit field is not bound.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // isPrepared must be set before the loadData call just below, or that call's check could
        // never pass from here.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters; the fragment
        // framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenterImpl(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onStart() {
        super.onStart();
        StatAgent.onPageStart(TAG);
    }

    /**
     * Returns "" when the edit field is not bound. Otherwise it returns the text with surrounding
     * whitespace trimmed, so "  tea " becomes "tea".
     */
    public String getSearchKeyword() {
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return keyword;
    }

    /**
     * Returns the activity field inherited from BaseFragment; the presenter uses it as its context
     * through SearchView.
     */
    @Override
    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    public Intent getIntent() {
        return this.activity.getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has produced the root view, which is the view
        // the binder searches by id.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Like the other SearchView getters below, this returns the bound field as it is now, so it
     * returns null once onDestroyView has unbound.
     */
    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    /**
     * Null and empty keywords are ignored. The keyword is not trimmed, so "  " still passes. For
     * "tea": act is 1, name and describe are "tea", both keyword views show "tea", and the cursor
     * goes to position 3.
     */
    public void search(String keyword) {
        if (keyword != null && (!keyword.equals("")) && keyword.length() > 0) {
            Goods_Search_Hot_New gshn = new Goods_Search_Hot_New();
            gshn.setAct(1);
            gshn.setName(keyword);
            gshn.setDescribe(keyword);

            // Both views are updated directly without null checks, so this method needs the view
            // to be bound.
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Has to come after setText, because the caret index must be within the new text; here
            // it goes at the end.
            edtSearchKeyword.setSelection(keyword.length());

            // The record built above goes to the presenter, which does the search itself.
            presenter.search(gshn);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(); from here on every bound field is null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
