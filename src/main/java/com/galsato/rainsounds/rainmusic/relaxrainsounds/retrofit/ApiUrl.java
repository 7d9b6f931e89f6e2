/*
 * Holds the server base address and the relative path that Retrofit joins into the ad request URL.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit;

public class ApiUrl {
    public static final String BASE_URL = "http://promo-server.example/" ;
    public static final String API = "api.php";
}
