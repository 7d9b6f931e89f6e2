/*
 * A started service whose every start command builds a countdown with one-second ticks from the
 * "timer" extra and starts it. onDestroy cancels the latest countdown, and binding returns the
 * service itself through MusicBinder.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.helper;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Runs the sleep timer's countdown for the "timer" extra, in milliseconds, until it ends or the
 * service is stopped.
 */
public class TimerService extends Service {
    private final IBinder timerBind = new MusicBinder();
    private CountDownTimerClass countDown;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            countDown = new CountDownTimerClass(intent.getIntExtra("timer", 0), 1000);
            countDown.start();
        }
        // With START_NOT_STICKY, Android does not restart a killed service, so a countdown is
        // never resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return timerBind;
    }

    public class MusicBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }
}
