/*
 * Writes info-level log lines, using a fixed notice instead when the message is null or empty.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.helper;

import android.text.TextUtils;
import android.util.Log;

public class AppLog {
    public static void showLog(String tag, String message){
        Log.i(tag,TextUtils.isEmpty(message) ? "Could not print log." : message);
    }
}
