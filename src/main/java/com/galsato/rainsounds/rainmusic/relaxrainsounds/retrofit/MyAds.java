package com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit;

/**
 * One house ad of the promo list: its image URL and its store link.
 */
public class MyAds {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
