/*
 * Retrofit interface whose getData sends a GET to ApiUrl.API and converts the response body into a
 * MyAdsEntity.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PushTokenAPI {
    @GET(ApiUrl.API)
    Call<MyAdsEntity> getData();
}
