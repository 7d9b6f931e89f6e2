/*
 * Wraps the list of MyAds from the ad endpoint; the list is stored as given, so a null or empty
 * list reaches callers unchanged.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit;

import java.util.ArrayList;

public class MyAdsEntity {
    public MyAdsEntity(ArrayList<MyAds> myads) {
        this.myads = myads;
        
    }

    public ArrayList<MyAds> getMyads() {
        return myads;
    }

    public void setMyads(ArrayList<MyAds> myads) {
        this.myads = myads;
    }

    ArrayList<MyAds> myads;

}
