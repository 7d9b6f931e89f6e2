package com.galsato.rainsounds.rainmusic.relaxrainsounds.helper;

import android.os.CountDownTimer;

import com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.PlayActivity;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.UpdateGuiEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The sleep timer's countdown. Each tick posts the time left as text (PlayActivity.formatTimer)
 * in an UpdateGuiEvent; isRunning is true from start until it finishes or is cancelled.
 */
public class CountDownTimerClass {
    public static boolean isRunning = false;
    private CountDownTimer timer;

    public CountDownTimerClass(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new UpdateGuiEvent(PlayActivity.formatTimer((int) (millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                isRunning = false;
            }
        };
    }

    public void start() {
        isRunning = true;
        timer.start();
    }

    public void cancel() {
        isRunning = false;
        timer.cancel();
    }
}
