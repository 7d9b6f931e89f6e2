package com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the promo API. The system property "promo.base.url" can point it at another server;
 * ApiUrl.BASE_URL is the default. Answers come back on the main thread.
 */
public class ApiRequest {
    private static ApiRequest sInstance;
    private PushTokenAPI api;

    private ApiRequest() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("promo.base.url", ApiUrl.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        api = retrofit.create(PushTokenAPI.class);
    }

    public static synchronized ApiRequest getInstance() {
        if (sInstance == null) {
            sInstance = new ApiRequest();
        }
        return sInstance;
    }

    public void getDataAds(Callback<MyAdsEntity> callback) {
        api.getData().enqueue(callback);
    }
}
