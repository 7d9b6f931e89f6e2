/*
 * Covers the sleep timer on the player screen. Picking a duration shows the countdown box in place
 * of the clock button, saves the choice under "timerset" in the "soundapp" preferences and
 * schedules an alarm. When the count reaches zero the sound pauses and the saved choice resets to
 * 0. Other tests check that "no timer" stops the countdown and TimerService, that a reopened
 * player shows the box only while counting, and that destroying the home or settings screen
 * cancels the alarm. The runClock steps here are counted in seconds, so one step turns 01:00 into
 * 00:59.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.CountDownTimerClass;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.TimerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    static int timerSet() {
        // Returns -1 when nothing is saved, which keeps "never set" apart from the 0 written when
        // a timer ends or is cleared.
        return app().getSharedPreferences("soundapp", Context.MODE_PRIVATE).getInt("timerset", -1);
    }

    @Test
    public void oneMinuteCountsDownThenPausesTheSound() throws Exception {
        PlayActivity play = tapRow(launchHome(), 1);
        MediaPlayer player = players.get(0);

        // The number is a position in the choice list, not minutes: choice 1 shows 01:00 and
        // choice 8 shows 01:00:00.
        pickTimer(play.btnClock, 1);
        startService(TimerService.class);
        assertEquals(View.VISIBLE, play.boxTimer.getVisibility());
        assertEquals(View.GONE, play.btnClock.getVisibility());
        assertEquals("01:00", play.textCountDown.getText().toString());
        assertEquals(1, timerSet());

        runClock(1);
        assertEquals("00:59", play.textCountDown.getText().toString());
        runClock(58);
        assertEquals("00:01", play.textCountDown.getText().toString());
        assertTrue(CountDownTimerClass.isRunning);

        // The 60th second ends the one-minute count. The sound pauses, and the clock and play
        // buttons come back.
        runClock(1);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertEquals(View.VISIBLE, play.btnPlay.getVisibility());
        assertEquals(View.VISIBLE, play.btnClock.getVisibility());
        assertEquals(View.GONE, play.boxTimer.getVisibility());
        assertEquals(0, timerSet());
        assertFalse(CountDownTimerClass.isRunning);
    }

    static boolean alarmSet() {
        // Any scheduled alarm counts, so this is true whenever the stop alarm is pending.
        return !shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty();
    }

    @Test
    public void noTimerStopsTheCountdownAndTheDialogChecksTheSavedChoice() throws Exception {
        PlayActivity play = tapRow(launchHome(), 1);
        pickTimer(play.btnClock, 8);
        ServiceController<TimerService> timer = startService(TimerService.class);
        assertEquals("01:00:00", play.textCountDown.getText().toString());

        play.btnRunningTimer.performClick();
        idle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_timer);
        // The dialog lists 12 choices and checks the radio button of the saved choice 8, not of
        // choice 0.
        assertEquals(12, choices.getCount());
        assertTrue(((RadioButton) row(choices, 8).findViewById(R.id.radio_timer)).isChecked());
        assertFalse(((RadioButton) row(choices, 0).findViewById(R.id.radio_timer)).isChecked());
        lastStoppedService(); // the stops before this one
        // Row 0 is the no-timer choice. It must restore the clock button, save 0, cancel the alarm
        // and stop TimerService.
        row(choices, 0).performClick();
        idle();
        assertEquals(View.VISIBLE, play.btnClock.getVisibility());
        assertEquals(View.GONE, play.boxTimer.getVisibility());
        assertEquals(0, timerSet());
        assertFalse(alarmSet());
        assertEquals(TimerService.class.getName(), lastStoppedService());
        timer.destroy();
        // isRunning is a static flag, so it is read after the service controller is destroyed.
        assertFalse(CountDownTimerClass.isRunning);
    }

    @Test
    public void reopenedPlayerShowsTheCountdownOnlyWhileItRuns() throws Exception {
        MainActivity main = launchHome();
        PlayActivity play = tapRow(main, 1);
        pickTimer(play.btnClock, 1);
        startService(TimerService.class);
        play.onBackPressed();
        // Back followed by a new tap builds a new PlayActivity, which must show the box because
        // the countdown is still running.
        play = tapRow(main, 1);
        assertEquals(View.VISIBLE, play.boxTimer.getVisibility());
        assertEquals(View.GONE, play.btnClock.getVisibility());

        // Sixty steps finish the one-minute count, so the next player shows the clock button
        // instead of the box.
        runClock(60);
        play.onBackPressed();
        play = tapRow(main, 1);
        assertEquals(View.GONE, play.boxTimer.getVisibility());
        assertEquals(View.VISIBLE, play.btnClock.getVisibility());
    }

    @Test
    public void closingTheHomeOrSettingsScreenCancelsTheStopAlarm() throws Exception {
        ActivityController<? extends Activity> home = launch();
        MainActivity main = (MainActivity) home.get();
        PlayActivity play = tapRow(main, 1);
        pickTimer(play.btnClock, 1);
        assertTrue(alarmSet());

        main.linearSetting.performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        // Destroying the settings screen by itself cancels the alarm and resets the saved choice
        // to 0.
        Robolectric.buildActivity(SettingActivity.class, settings).setup().pause().stop().destroy();
        assertFalse(alarmSet());
        assertEquals(0, timerSet());

        pickTimer(play.btnRunningTimer, 1);
        assertTrue(alarmSet());
        // Destroying the home screen cancels the newly picked alarm in the same way.
        home.pause().stop().destroy();
        assertFalse(alarmSet());
        assertEquals(0, timerSet());
    }
}
