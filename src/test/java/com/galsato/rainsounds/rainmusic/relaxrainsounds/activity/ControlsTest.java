/*
 * Robolectric tests of the storage permission request at launch and of PlayActivity's controls.
 * The main volume bar is checked against STREAM_MUSIC and the volume keys. The effect buttons are
 * checked with their panel and volume bars. Each player is opened through Launcher.tapRow, which
 * gives it a fresh SoundService whose players the bars drive.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.MenuItemObject;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundEffect;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * The one permission asked at launch, in the form the request's array is compared with.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void storagePermissionIsAskedAtLaunchWhenNotGranted() throws Exception {
        MainActivity main = launchHome();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // 12345 is the code the app requests with, and results are fed back under the same code to
        // get each toast.
        assertEquals(12345, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        main.onRequestPermissionsResult(12345, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Write external storage grant. You can set sound as ringtone", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(12345, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Write external storage denied. You can not set sound as ringtone.", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, a new launch requests nothing.
        shadowOf(app()).grantPermissions(STORAGE);
        assertNull(shadowOf(launchHome()).getLastRequestedPermission());
    }

    @Test
    public void mainVolumeFollowsTheBarTheKeysAndTheStream() throws Exception {
        PlayActivity play = tapRow(launchHome(), 1);
        AudioManager audio = app().getSystemService(AudioManager.class);
        // The bar has ten steps per stream level; a stream maximum of 15 gives a bar maximum of
        // 150.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10, play.seekBarVolume.getMax());

        // A user change to 73 sets the stream to 7, the tens of the progress.
        shadowOf(play.seekBarVolume).getOnSeekBarChangeListener().onProgressChanged(play.seekBarVolume, 73, true);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A change made from code is not user-driven and leaves the stream at 7.
        play.seekBarVolume.setProgress(20);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A volume key moves the stream one level and sets the bar to ten times it: 7 to 8 gives
        // 80, and down again gives 70.
        play.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(80, play.seekBarVolume.getProgress());
        play.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(70, play.seekBarVolume.getProgress());

        // A stream change made while paused reaches the bar on resume: level 3 shows as 30.
        player.pause();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        player.resume();
        assertEquals(30, play.seekBarVolume.getProgress());
    }

    @Test
    public void effectButtonsOpenTheirPanelsAndBarsSetTheirPlayers() throws Exception {
        MainActivity main = launchHome();
        SoundObject sound = ((MenuItemObject) main.lv_menu.getItemAtPosition(1)).getSoundObject();
        // The effects are added to the sound the row holds before it is tapped, so the player
        // finds three effects, in this order, on its three buttons.
        sound.addSoundEffect(new SoundEffect("Crow", R.raw.crow, R.drawable.circle_crow));
        sound.addSoundEffect(new SoundEffect("Moan", R.raw.moan, R.drawable.circle_moan));
        sound.addSoundEffect(new SoundEffect("Fear", R.raw.fear, R.drawable.circle_fear));
        PlayActivity play = tapRow(main, 1);
        ImageButton[] buttons = {play.btnEffect1, play.btnEffect2, play.btnEffect3};
        int[] icons = {R.drawable.circle_crow, R.drawable.circle_moan, R.drawable.circle_fear};
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, buttons[i].getVisibility());
            assertEquals(icons[i], shadowOf(buttons[i].getDrawable()).getCreatedFromResId());
        }

        // The first tap on the second button opens panel 1 with that effect's name and hides the
        // title; the second tap closes it and shows the title again.
        play.btnEffect2.performClick();
        idle();
        assertEquals(View.VISIBLE, play.boxEffectVolueControl1.getVisibility());
        assertEquals("Moan", play.textEffectName1.getText().toString());
        assertEquals(View.GONE, play.rlTextTitle.getVisibility());
        play.btnEffect2.performClick();
        idle();
        assertEquals(View.GONE, play.boxEffectVolueControl1.getVisibility());
        assertEquals(View.VISIBLE, play.rlTextTitle.getVisibility());

        // The bars' suffixes are one behind the labels': seekBarEffectVolume1 drives player2 and
        // tvVolume2, and progress 90 gives player2 a left volume of 0.5.
        play.seekBarEffectVolume1.setProgress(90);
        assertEquals(0.5f, shadowOf(PlayActivity.soundService.player2).getLeftVolume(), 1e-6);
        assertEquals(" 90", play.tvVolume2.getText().toString());
        play.seekBarEffectVolume2.setProgress(5);
        assertEquals("   5", play.tvVolume3.getText().toString());
        play.seekBarEffectVolume.setProgress(100);
        assertEquals("100", play.tvVolume1.getText().toString());
    }

    @Test
    public void aSoundWithoutEffectsHasNoEffectButtons() throws Exception {
        // A sound with no effects added leaves all three effect buttons gone.
        PlayActivity play = tapRow(launchHome(), 1);
        assertEquals(View.GONE, play.btnEffect1.getVisibility());
        assertEquals(View.GONE, play.btnEffect2.getVisibility());
        assertEquals(View.GONE, play.btnEffect3.getVisibility());
    }
}
