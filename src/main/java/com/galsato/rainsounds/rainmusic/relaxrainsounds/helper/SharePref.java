/*
 * Writes app state to the private "soundapp" preferences file, the same file that the alarm
 * receiver and the sound service use for "timerset". Objects are turned into JSON with Gson before
 * they are stored. Every write uses commit, so the value is on disk before the method returns.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.application.MainApplication;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundEffect;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;

import java.util.ArrayList;

public class SharePref {

    public static void addSoundObj(SoundObject mSound) {
        SharedPreferences mSharedPrefs = MainApplication.getContext().getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        Gson gsonValue = new Gson();
        String jsonValue = gsonValue.toJson(mSound);
        mSharedPrefs.edit().putString("sound_obj",jsonValue).commit();
    }

    public static void addSoundEffect(ArrayList<SoundEffect> mList) {
        SharedPreferences mSharedPrefs = MainApplication.getContext().getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        Gson gsonValue = new Gson();
        // The TypeToken keeps the generic element type, so Gson serializes each SoundEffect fully.
        // The tree built from a list is a JSON array, and its string form is stored under
        // "sound_effect".
        JsonArray jsonValue = (JsonArray) gsonValue.toJsonTree(mList,new TypeToken<ArrayList<SoundEffect>>(){}.getType());
        Log.e("VOA", ""+jsonValue.toString() );
        mSharedPrefs.edit().putString("sound_effect",jsonValue.toString()).commit();
    }

    public static void addConfigureScreenList(boolean status) {
        SharedPreferences mSharedPrefs = MainApplication.getContext().getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        mSharedPrefs.edit().putBoolean("sound_eplaying",status).commit();
    }
}
