/*
 * Drives the search screen through SearchView. The host calls loadHotWords and loadCategories to
 * fill two tag sections, and calls onVisible each time the screen shows; onVisible redraws the
 * history, and on its first call also wires the box and buttons. Every tag tap, suggestion tap and
 * box action ends in view.search. A search with a Goods_Search_Hot_New goes through search here,
 * which rewrites the history in the "search" preferences and opens SearchResultActivity. The
 * searched field ties search to loadSuggestions so the suggestion panel stays closed for a word
 * just searched.
 */
package com.quabeto.shoppingguide.page.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.quabeto.shoppingguide.page.index.home1.data.HotSearchCache;
import com.quabeto.shoppingguide.page.search.SearchResultActivity;
import com.quabeto.shoppingguide.page.search.SearchView;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * The search screen: hot words and categories from the server, the history kept on the device (newest
 * first, one entry a word), suggestions while typing; a search opens the results.
 */
public class SearchPresenterImpl implements SearchPresenter {
    private final SearchView view;
    /**
     * Read from the intent's EXTRA_HOT_SEARCH on the first onVisible. While it is null, an empty
     * box searches for an empty string.
     */
    private Goods_Search_Hot_New hotSearch;
    /**
     * Set on the first onVisible so the listeners are added only once; a second TextWatcher would
     * send every suggestion request twice.
     */
    private boolean listening;
    // The word last searched, until the box changes again: its suggestions come after the search
    private String searched;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    @Override
    public void loadHotWords() {
        // HotSearchCache hands back the list through the callback, and only the names become tags,
        // in the list's order.
        HotSearchCache.load(view.getHostActivity(), new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> hotWords) {
                List<String> words = new ArrayList<>();
                for (Goods_Search_Hot_New word : hotWords) {
                    words.add(word.getName());
                }
                showTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), words);
            }
        });
    }

    @Override
    public void loadCategories() {
        // Each DataBean's subclass names are flattened into one tag list, in order; the top-level
        // names are not shown, so a category with no subclasses adds nothing. An error is only
        // logged, and the section is left as it was.
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getCategoryPro(ApiParams.buildParams(ApiParams.route("home/agg-class"), view.getHostActivity()))
                .compose(RxHttpClient.<ResponseCategoryPro>schedulers())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        List<String> names = new ArrayList<>();
                        for (ResponseCategoryPro.DataBean category : response.getData()) {
                            for (ResponseCategoryPro.DataBean.SubClassBean subClass : category.getSub_class()) {
                                names.add(subClass.getName());
                            }
                        }
                        showTags(view.getLinearCategoryList(), view.getFlowlayoutSearchCategory(), names);
                    }
                }, RxHttpClient.logError("SearchPresenterImpl-loadCategories"));
    }

    // Each time the screen shows: the history; the first time also the intent's word and the listeners
    @Override
    public void onVisible() {
        // The history is read again on every call, so words that search added since the last call
        // appear at the front.
        showTags(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(), history());
        if (!listening) {
            listening = true;
            hotSearch = (Goods_Search_Hot_New) view.getIntent().getSerializableExtra(IntentNavigator.EXTRA_HOT_SEARCH);
            if (hotSearch != null) {
                // The word becomes only the hint, not the text, so the box stays empty and
                // searchBox falls back to it.
                view.getEdtSearchKeyword().setHint(hotSearch.getName());
            }
            listen();
        }
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // history() may return a fixed-size Arrays.asList view, so it is copied before remove and
        // add. Example: the history [shoes, bag] with a search for bag gives [bag, shoes]; a
        // search for hat gives [hat, shoes, bag].
        List<String> history = new ArrayList<>(history());
        history.remove(word.getName());
        history.add(0, word.getName());
        // Entries are joined with the same newline that history() splits on. commit writes the
        // value before the result screen is started.
        prefs().edit().putString("history", android.text.TextUtils.join("\n", history)).commit();
        // A suggestion request for this word may already be in flight. When its answer arrives,
        // the keyword equals searched and the panel stays hidden; any later edit of the box clears
        // searched.
        searched = word.getName();
        // Hides a panel that is already showing at the moment of the search.
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.EXTRA_KEYWORD, word.getName()));
    }

    private SharedPreferences prefs() {
        // All of the history lives under the key "history" in the private "search" preferences.
        return view.getHostActivity().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    private List<String> history() {
        String history = prefs().getString("history", "");
        // A missing or empty value gives a new empty list, because splitting "" would yield one
        // empty entry. Otherwise the split keeps the stored order, newest first.
        return history.isEmpty() ? new ArrayList<String>() : Arrays.asList(history.split("\n"));
    }

    // The box's text, or the intent's word while the box is empty
    private void searchBox() {
        String keyword = view.getSearchKeyword();
        // Example: an empty box with the intent word "shoes" searches "shoes", while a box holding
        // "bag" searches "bag" whatever the intent held.
        view.search(keyword.isEmpty() && hotSearch != null ? hotSearch.getName() : keyword);
    }

    private void listen() {
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces counts as empty and just hides
                // the panel.
                loadSuggestions(s.toString().trim());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBox();
                    return true;
                }
                return false;
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox();
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the key makes history() empty. The onVisible call then redraws the
                // section, which showTags hides, and because listening is already true nothing is
                // wired twice.
                prefs().edit().remove("history").commit();
                onVisible();
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The list's adapter holds the plain name strings set in loadSuggestions, so the
                // item casts to String.
                view.search((String) parent.getItemAtPosition(position));
            }
        });
    }

    private void loadSuggestions(final String keyword) {
        // The panel shows only an answer that holds suggestions for a word not searched yet
        searched = null;
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        if (keyword.isEmpty()) {
            return;
        }
        // Earlier requests are not cancelled; instead each answer is checked against the box when
        // it arrives.
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getSearchWords(ApiParams.buildParams(ApiParams.route("search/suggest", "keyword", keyword), view.getHostActivity()))
                .compose(RxHttpClient.<ResponseData<List<Goods_Search_Hot_New>>>schedulers())
                .subscribe(new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        // An answer for a word the box no longer holds is dropped
                        if (!keyword.equals(view.getSearchKeyword())) {
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        for (Goods_Search_Hot_New word : response.getData()) {
                            names.add(word.getName());
                        }
                        // Each answer replaces the adapter rather than updating the old one.
                        view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_search_word, names));
                        // Example: the box "sho" answered with [shoes, short] shows the panel; an
                        // empty answer, or one for the word just searched, keeps it hidden.
                        view.getLayoutSearchWordRelative().setVisibility(names.isEmpty() || keyword.equals(searched) ? View.GONE : View.VISIBLE);
                    }
                }, RxHttpClient.logError("SearchPresenterImpl-loadSuggestions"));
    }

    // The words as tags in their flow layout, a tap searches one; an empty list hides the section
    private void showTags(View section, TagFlowLayout flowLayout, final List<String> words) {
        // Only the section's visibility depends on the list; the flow layout still gets an
        // adapter, even an empty one.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        // The listener captures this call's words, so a tap's position maps to the same list that
        // was shown; returning true marks the click consumed.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                view.search(words.get(position));
                return true;
            }
        });
    }
}
