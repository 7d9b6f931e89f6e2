/*
 * Process-wide singleton that loads a text font from assets once and starts loading the raw nature
 * sounds. The result reaches EventBus subscribers as a getSoundEvent.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.galsato.rainsounds.rainmusic.relaxrainsounds.callback.TaskLoadNatureSound;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.getSoundEvent;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.interfaces.onLoadSound;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Manager {
    private static Manager sInstance;
    private Context mContext;
    public Typeface fontText;
    public Manager(Context mContext) {
        this.mContext  = mContext;
        this.fontText = Typeface.createFromAsset(mContext.getAssets(), "fonts/Pacifico.ttf");
    }

    /**
     * Only the first call creates the instance, using the application context so that no activity
     * is held; later calls ignore their argument.
     */
    public static synchronized Manager getInstance(Context mContext) {
        if (sInstance == null)
            sInstance = new Manager(mContext.getApplicationContext());
        return sInstance;
    }

    public void loadSoundFromRaw(){
        new TaskLoadNatureSound(mContext, new onLoadSound() {
            @Override
            public void loadSuccessfull(ArrayList<SoundObject> mSoundList) {
                // Posting on the default bus separates the loader from whichever screen needs the
                // list.
                EventBus.getDefault().post(new getSoundEvent(mSoundList));
            }
        }).execute();
    }
}
