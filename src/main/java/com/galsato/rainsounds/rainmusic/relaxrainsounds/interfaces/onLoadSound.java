/*
 * Callback that receives the list of sounds once loading has finished.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.interfaces;

import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;

import java.util.ArrayList;

public interface onLoadSound {
    void loadSuccessfull(ArrayList<SoundObject> mSoundList);
}
