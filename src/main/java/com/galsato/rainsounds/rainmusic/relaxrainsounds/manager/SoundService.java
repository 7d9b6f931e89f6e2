/*
 * Foreground service that plays a main sound in a gapless loop together with up to three looping
 * effect sounds, all described by the extras of its start intent. Each start command rebuilds
 * every player from that intent and keeps the intent, so resumePlayer can rebuild the same mix
 * later. Clients bind through MusicBinder to get the service instance and call pause, resume,
 * timer and alarm methods on it. The sleep countdown and the cancelling of the stop-playback alarm
 * also live here, sharing the "timerset" preference with AlarmReciever.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.PlayActivity;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.AppLog;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.CountDownTimerClass;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundEffect;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;

import java.util.ArrayList;

public class SoundService extends Service {

    /**
     * Main looping sound; null until a start intent with a non-empty "uri_sound" arrives.
     */
    public LooperMediaPlayer player;
    public CountDownTimerClass countDown;
    private final IBinder musicBind = new MusicBinder();
    private static final String TAG = "SOUNDSERVICE";
    /**
     * Effect players are filled in order from the effect list; any beyond the list size stay null.
     */
    public MediaPlayer player1;
    public MediaPlayer player2;
    public MediaPlayer player3;
    private Context mContext;
    public AudioManager mAudioManager;
    private long timeDifference;
    /**
     * Last start intent, replayed by resumePlayer.
     */
    Intent t;
    /**
     * Scale and logarithm base used to turn an effect's volume into a player gain.
     */
    int maxVolume = 100;
    int isStop = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        t = intent;
        initMusicPlayer(intent);
        initSounds(this);

        return START_STICKY;
    }


    public void initSounds(Context theContext) {

        mContext = theContext;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void stopBackgroundMusic() {
        player.stopAndRelease();
    }

    public void pauseBackgroundMusic() {
        try {
            if (player != null) {
                player.pause();
                // With fewer than three effects, reaching a null effect player throws; the catch
                // below logs it.
                if (player1.isPlaying()) {
                    player1.pause();
                }
                if (player2.isPlaying()) {
                    player2.pause();
                }
                if (player3.isPlaying()) {
                    player3.pause();
                }
            }

        } catch (Exception e) {
            Log.e("NULL", "Player null");
        }
    }

    public void stopApp() {
        stopSelf();
    }

    public void initMusicPlayer(Intent intent) {
        // Any previous main and effect players are released before new ones are created.
        if (player != null) {
            player.release();
            player = null;
        }
        for (MediaPlayer effect : new MediaPlayer[]{player1, player2, player3}) {
            if (effect != null) {
                effect.release();
            }
        }
        // Clearing the fields keeps a later pause or destroy away from players already released.
        player1 = player2 = player3 = null;


        // An empty or absent "uri_sound" leaves everything released and starts neither playback
        // nor the foreground notification.
        if (intent != null && !intent.getExtras().getString("uri_sound", "").equals("")) {
            player = new LooperMediaPlayer(this, Uri.parse(intent.getExtras().getString("uri_sound")));
            ArrayList<SoundEffect> mListEffect = intent.getExtras().getParcelableArrayList("effect");
            //Setting effect sounds here
            switch (mListEffect.size()) {
                // Only list sizes 1 to 3 start effects; any other size plays the main sound alone.
                case 1:
                    player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
                    player1.setLooping(true);
                    player1.start();
                    // Gain is 1 - log(100 - v) / log(100). For v = 0 this is 1 - 1 = 0, which is
                    // silent. For v = 90 it is 1 - log(10)/log(100) = 0.5, and for v = 50 it is
                    // about 0.15.
                    float vol1 = (float) (Math.log(maxVolume - mListEffect.get(0).getVolume()) / Math.log(maxVolume));
                    player1.setVolume(1 - vol1, 1 - vol1);
                    break;
                case 2:
                    player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
                    player1.setLooping(true);
                    player1.start();
                    float vol8 = (float) (Math.log(maxVolume - mListEffect.get(0).getVolume()) / Math.log(maxVolume));
                    player1.setVolume(1 - vol8, 1 - vol8);

                    player2 = MediaPlayer.create(this, mListEffect.get(1).getRawId());
                    player2.setLooping(true);
                    player2.start();
                    float vol7 = (float) (Math.log(maxVolume - mListEffect.get(1).getVolume()) / Math.log(maxVolume));
                    player2.setVolume(1 - vol7, 1 - vol7);
                    break;
                case 3:
                    player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
                    player1.setLooping(true);
                    player1.start();
                    float vol9 = (float) (Math.log(maxVolume - mListEffect.get(0).getVolume()) / Math.log(maxVolume));
                    player1.setVolume(1 - vol9, 1 - vol9);

                    player2 = MediaPlayer.create(this, mListEffect.get(1).getRawId());
                    player2.setLooping(true);
                    player2.start();
                    float vol2 = (float) (Math.log(maxVolume - mListEffect.get(1).getVolume()) / Math.log(maxVolume));
                    player2.setVolume(1 - vol2, 1 - vol2);

                    player3 = MediaPlayer.create(this, mListEffect.get(2).getRawId());
                    player3.setLooping(true);
                    player3.start();
                    float vol3 = (float) (Math.log(maxVolume - mListEffect.get(2).getVolume()) / Math.log(maxVolume));
                    player3.setVolume(1 - vol3, 1 - vol3);
                    break;
            }
            SoundObject mObject = intent.getExtras().getParcelable("sound_obj");
            Intent notificationIntent = new Intent(this, PlayActivity.class);
            // The notification's PlayActivity intent carries the same sound object and effect
            // list; FLAG_UPDATE_CURRENT puts this sound's extras in the existing PendingIntent.
            notificationIntent.putExtra("sound_obj", (Parcelable) intent.getExtras().getParcelable("sound_obj"));
            notificationIntent.putParcelableArrayListExtra("effect", mListEffect);
            notificationIntent.putExtra("title", mObject.getmTitleSound());
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The content text comes from the start intent's "title" extra, defaulting to "Sound",
            // while the activity intent carries the sound object's own title.
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notif_playing)
                    .setContentTitle("Ghost Sounds")
                    .setContentIntent(pendingIntent)
                    .setContentText("" + intent.getExtras().getString("title", "Sound"))
                    .build();
            // Running in the foreground with notification id 1602 keeps playback going while the
            // app is in the background; a later start posts its notification under the same id.
            startForeground(1602,
                    notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs in order and stops at the first exception, which is ignored.
        try {
            player.stopAndRelease();
            player1.stop();
            player1.release();
            player2.stop();
            player2.release();
            player3.stop();
            player3.release();
            stopForeground(true);
            stopSelf();
            isStop = 0;
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the whole mix from the last start intent; initMusicPlayer releases and recreates
     * every player rather than resuming the old ones.
     */
    public void resumePlayer() {
        initMusicPlayer(t);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    /**
     * Cancels the stop-playback alarm and resets "timerset" to 0. AlarmManager.cancel removes
     * alarms whose PendingIntent matches this one by target (AlarmReciever) and request code 9999;
     * the PendingIntent itself is then cancelled.
     */
    public void cancelAlarm(){
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(this, AlarmReciever.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(SoundService.this, 9999, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        SharedPreferences mTimerSet = getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        mTimerSet.edit().putInt("timerset",0).commit();
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * A non-zero time replaces any running timer with a new one that ticks every 1000 ms, while
     * zero only cancels. On the first call countDown is null, and the resulting exception is
     * caught.
     */
    public void setCountDown(long timeinmilisecond) {
        if (timeinmilisecond != 0) {
            try {
                countDown.cancel();
                AppLog.showLog(TAG, "Timer Stopped");
            } catch (Exception e) {

            }
            countDown = new CountDownTimerClass(timeinmilisecond, 1000);
            countDown.start();
        } else {
            try {
                countDown.cancel();
                AppLog.showLog(TAG, "Timer Stopped");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returned from onBind so that bound clients can get the service object and call its methods
     * directly.
     */
    public class MusicBinder extends Binder {
        public SoundService getService() {
            return SoundService.this;
        }
    }

}
