package com.galsato.rainsounds.rainmusic.relaxrainsounds.application;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application. It hands its context to code that has none of its own, such as
 * SharePref.
 */
public class MainApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
