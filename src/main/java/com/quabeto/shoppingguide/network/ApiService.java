package com.quabeto.shoppingguide.network;

import com.quabeto.shoppingguide.model.EntryBean;
import com.quabeto.shoppingguide.model.GoodsBean;
import com.quabeto.shoppingguide.model.RushBuyRoundBean;
import com.quabeto.shoppingguide.model.UserState;
import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabeto.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The server's API: the route travels in the parameters.
 */
public interface ApiService {
    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    // goods/list, favorite/list, favorite/delete
    @GET("api")
    Observable<ResponseData<List<GoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    // search/hot-words, search/suggest
    @GET("api")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getSearchWords(@QueryMap Map<String, String> params);

    // entries of a group: float ad, 9.9 navigation and tabs, personal tools
    @GET("api")
    Observable<ResponseData<List<EntryBean>>> getEntries(@QueryMap Map<String, String> params);

    // ddq/rounds
    @GET("api")
    Observable<ResponseData<List<RushBuyRoundBean>>> getRounds(@QueryMap Map<String, String> params);

    // app/version: the latest version of the app
    @GET("api")
    Observable<ResponseData<String>> getVersion(@QueryMap Map<String, String> params);

    // user/state, user/sign-in
    @GET("api")
    Observable<ResponseData<UserState>> getUserState(@QueryMap Map<String, String> params);
}
