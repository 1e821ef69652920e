package com.quabeto.shoppingguide.network;

import com.quabeto.shoppingguide.util.common.LogUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxHttpClient {
    public static final String BASE_URL = "http://mapi.example/";
    /**
     * The setting that points every request at another server, e.g. the stub server on this machine;
     * without it a request goes to the base URL the code gives.
     */
    public static final String SERVER_PROPERTY = "shoppingguide.server";

    public static ApiService getApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** An error handler that only logs: the screen keeps what it shows. */
    public static Action1<Throwable> logError(final String where) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error(where + "-->" + throwable);
            }
        };
    }

    /** The request's work on the io threads, its answer on the main thread. */
    public static <T> Observable.Transformer<T, T> schedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
