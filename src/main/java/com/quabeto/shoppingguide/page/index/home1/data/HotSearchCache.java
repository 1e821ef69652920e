package com.quabeto.shoppingguide.page.index.home1.data;

import android.content.Context;

import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The hot search words the home loaded; the category tab reads them.
 */
public class HotSearchCache {
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    /** Loads the hot words of the server into hotSearchList, then hands them on. */
    public static void load(Context context, final Action1<List<Goods_Search_Hot_New>> then) {
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getSearchWords(ApiParams.buildParams(ApiParams.route("search/hot-words"), context))
                .compose(RxHttpClient.<ResponseData<List<Goods_Search_Hot_New>>>schedulers())
                .subscribe(new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        hotSearchList = response.getData();
                        then.call(hotSearchList);
                    }
                }, RxHttpClient.logError("HotSearchCache-load"));
    }

    /** The word the server assigns to the search bars (a word without a name while there is none). */
    public static Goods_Search_Hot_New assigned() {
        Goods_Search_Hot_New assigned = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                assigned = word;
            }
        }
        return assigned;
    }
}
