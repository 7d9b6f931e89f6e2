/*
 * Event object posted on the EventBus to hand a loaded sound list to subscribers; it keeps the
 * given list itself, not a copy.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.helper;

import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;

import java.util.ArrayList;

public class getSoundEvent {
    private ArrayList<SoundObject> mList = new ArrayList<>();

    public getSoundEvent(ArrayList<SoundObject> mListSound) {
        mList = mListSound;
    }

    public ArrayList<SoundObject> getmList() {
        return mList;
    }
}
