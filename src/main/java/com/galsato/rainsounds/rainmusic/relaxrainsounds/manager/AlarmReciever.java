/*
 * Handles the stop-playback broadcast: it pauses the shared sound service, resets the stored
 * "timerset" value to 0 and posts a PauseEvent so that screens can update.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.PlayActivity;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.PauseEvent;

import org.greenrobot.eventbus.EventBus;

public class AlarmReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without a true "stop_playback" extra are ignored.
        boolean isStop = intent.getBooleanExtra("stop_playback", false);
        if (isStop) {
            // An exception while pausing is caught, so the preference reset and the event below
            // still happen.
            try {
                if (PlayActivity.soundService != null) {
                    PlayActivity.soundService.pauseBackgroundMusic();
                }
            } catch (Exception e) {

            }
            SharedPreferences mTimerSet = context.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
            mTimerSet.edit().putInt("timerset",0).commit();
            EventBus.getDefault().post(new PauseEvent(true));
        }
    }
}
