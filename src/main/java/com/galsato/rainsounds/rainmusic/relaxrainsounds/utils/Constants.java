/*
 * Holds app-wide string keys: Intent and extra keys for the timer and sound playback, plus one key
 * for each ghost sound. It also provides a lazily created singleton with a list of eighteen color
 * resource ids. getInstance builds that instance once from the application context, and the
 * constructor fills the color list right away.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.utils;

import android.content.Context;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

import java.util.ArrayList;

public class Constants {
    /**
     * Created by the first getInstance call and shared after that; access is guarded only by the
     * synchronized getInstance.
     */
    private static Constants sInstance ;
    Context mContext ;
    public static final String STARTED_SERVICE = "started_service" ;
    public static final String INTENTFILTER_TIMER = "com.galsato.ghostsounds.scarysounds.sounds.ghost" ;
    public static final String HOCUS_FOCUS_TIMER = "hokusFokusTimer" ;
    public static final String HOCUS_FOCUS_TIMER_MILLI_SECOND = "hokusFokusTimerMilliSecond" ;
    public static final String SOUNDTIMER = "soundtimer" ;
    public static final String PAUSETIMER = "pausetimer" ;
    public static final String SOUND_OBJECT = "sound_obj" ;
    public static final String SOUND_EFFECT = "sound_effect" ;
    public static final String SOUND_PLAYING = "sound_eplaying" ;
    /**
     * Each value is a sound key; keep them distinct, since two equal values would make two sounds
     * indistinguishable wherever keys are compared.
     */
    public static final String FEAR = "fear";
    public static final String PRESENCE = "presence";
    public static final String SAD_MOAN = "sad_moan";
    public final static String BREATHING = "breathing";
    public final static String CREEPY_KNOCK = "creepy_knock";
    public final static String FOOTSTEPS = "footsteps";
    public final static String HELP_ME = "help_me";
    public final static String MOAN = "moan";
    public final static String MUMMY = "mummy";
    public final static String CREEPY_DOOR = "creepy_door";
    public final static String EERIE_WOMEN = "eerie_women";
    public final static String FRIGHTENED = "frightened";
    public final static String GET_YOU = "get_you";
    public final static String GREETING = "greeting";
    public final static String MOMMMMMY = "mommmmmy";
    public final static String OLD_DOOR = "old_door";
    public final static String UNDEAD = "undead";
    public final static String I_SEE_YOU = "i_see_you";
    public final static String EVIL_LAUGH = "evil_laugh";
    public final static String KILL_YOU = "kill_you";
    public final static String DARKNESS = "darkness";
    public final static String MIDNIGHT = "midnight";
    public final static String ANSWER_ME = "answer_me";
    public final static String HAUNTED = "haunted";
    public final static String HAUNTED_MALE = "haunted_male";
    public final static String CRAZY_BATS = "crazy_bats";
    public final static String CROW = "crow";
    public final static String MOCKINGBIRD = "mockingbird";
    public final static String STRANGE_OWL = "strange_owl";
    /**
     * Holds color resource ids (R.color values), not resolved colors, so callers must resolve them
     * through Resources before drawing.
     */
    public ArrayList<Integer> mListColor = new ArrayList<>();
    /**
     * Public, so a caller can skip the singleton and get a separate instance with its own freshly
     * filled list.
     */
    public Constants(Context context){
        mContext =  context;
        loadColour();
    }
    /**
     * The first caller's context fixes the instance, and later calls ignore their argument.
     * Keeping only the application context means no Activity is held by this static field.
     */
    public static synchronized Constants getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Constants(context.getApplicationContext());
        }
        return sInstance;
    }
    /**
     * Appends in order, so index i holds color i+1 (index 0 is color1, index 17 is color18). A
     * second call appends all eighteen again, leaving 36 entries.
     */
    public void loadColour(){
        mListColor.add(R.color.color1);
        mListColor.add(R.color.color2);
        mListColor.add(R.color.color3);
        mListColor.add(R.color.color4);
        mListColor.add(R.color.color5);
        mListColor.add(R.color.color6);
        mListColor.add(R.color.color7);
        mListColor.add(R.color.color8);
        mListColor.add(R.color.color9);
        mListColor.add(R.color.color10);
        mListColor.add(R.color.color11);
        mListColor.add(R.color.color12);
        mListColor.add(R.color.color13);
        mListColor.add(R.color.color14);
        mListColor.add(R.color.color15);
        mListColor.add(R.color.color16);
        mListColor.add(R.color.color17);
        mListColor.add(R.color.color18);

    }
}
