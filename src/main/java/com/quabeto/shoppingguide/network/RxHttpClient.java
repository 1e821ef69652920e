package com.quabeto.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxHttpClient {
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
}
