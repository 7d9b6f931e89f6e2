/*
 * Drives the home list into the player screen and checks what playing a sound does: the title and
 * background shown, the MediaPlayer's state and source, and the foreground notification whose tap
 * intent reopens the player. Other tests check that the header and footer rows open nothing, that
 * pause and play end the players and build new ones, and that back stops the service and returns
 * to the home list. Each test starts from launchHome and reads players and the running service
 * through the shared Launcher helpers.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.MenuItemObject;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundEffect;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.SoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void tapOnARowPlaysThatSoundInTheForeground() throws Exception {
        // Each row holds the list position to tap, the raw sound expected as the source and the
        // drawable expected as the background, and titles holds the matching label by index. For
        // example, position 3 expects sad_moan on bg_sad_moan under the title "Sad moan".
        int[][] rows = {{3, R.raw.sad_moan, R.drawable.bg_sad_moan}, {1, R.raw.mummy, R.drawable.bg_mummy}};
        String[] titles = {"Sad moan", "Mummy"};
        for (int i = 0; i < rows.length; i++) {
            PlayActivity play = tapRow(launchHome(), rows[i][0]);
            assertEquals(titles[i], play.tvNameSound.getText().toString());
            assertEquals(rows[i][2], shadowOf(play.img_background.getDrawable()).getCreatedFromResId());
            MediaPlayer player = players.get(0);
            assertEquals(State.STARTED, shadowOf(player).getState());
            // The expected source is an android.resource URI built from the package name and the
            // raw resource id, so this only passes if the tapped row's own sound was loaded.
            assertEquals("android.resource://" + app().getPackageName() + "/" + rows[i][1], shadowOf(player).getSourceUri().toString());
            Notification notification = shadowOf(sound.get()).getLastForegroundNotification();
            assertEquals("Ghost Sounds", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(titles[i], notification.extras.getString(Notification.EXTRA_TEXT));
            // The notification's content intent must name PlayActivity and carry the title extra,
            // so a tap on the notification reopens the same sound.
            Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(PlayActivity.class.getName(), reopen.getComponent().getClassName());
            assertEquals(titles[i], reopen.getStringExtra("title"));
        }
    }

    @Test
    public void tapsOnTheHeaderAndFooterOpenNothing() throws Exception {
        MainActivity main = launchHome();
        shadowOf(main).clearNextStartedActivities();
        // The header sits at position 0 and the footer at 30, the first and last of the 31
        // positions. The started-activity queue was cleared just before, so the assertNull shows
        // that neither click started anything.
        main.lv_menu.performItemClick(main.tv_header, 0, 0);
        main.lv_menu.performItemClick(main.tv_footer, 30, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pauseStopsTheLoopAndPlayBuildsItAgain() throws Exception {
        // Adds a Crow effect to row 2's sound before tapping it, so the service has an effect
        // player, player1, to pause and rebuild alongside the main loop.
        MainActivity main = launchHome();
        ((MenuItemObject) main.lv_menu.getItemAtPosition(2)).getSoundObject()
                .addSoundEffect(new SoundEffect("Crow", R.raw.crow, R.drawable.circle_crow));
        PlayActivity play = tapRow(main, 2);
        MediaPlayer first = players.get(0);
        MediaPlayer effect = sound.get().player1;
        play.btnPause.performClick();
        idle();
        assertEquals(State.PAUSED, shadowOf(first).getState());
        assertEquals(State.PAUSED, shadowOf(effect).getState());
        assertEquals(View.GONE, play.btnPause.getVisibility());
        assertEquals(View.VISIBLE, play.btnPlay.getVisibility());

        play.btnPlay.performClick();
        idle();
        // Play does not resume the paused players: both end in END, and a new loop with the same
        // source is expected at players index 3. player1 is read from the service again because it
        // now holds a new effect player.
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(State.END, shadowOf(effect).getState());
        MediaPlayer again = players.get(3);
        assertEquals(State.STARTED, shadowOf(again).getState());
        assertEquals(shadowOf(first).getSourceUri(), shadowOf(again).getSourceUri());
        assertEquals(State.STARTED, shadowOf(sound.get().player1).getState());
        assertEquals(View.VISIBLE, play.btnPause.getVisibility());
        assertEquals(View.GONE, play.btnPlay.getVisibility());
    }

    @Test
    public void backStopsTheServiceAndShowsTheHomeList() throws Exception {
        PlayActivity play = tapRow(launchHome(), 1);
        play.btnPause.performClick(); // back works the same on a paused sound
        idle();
        lastStoppedService(); // the stops before this one
        play.onBackPressed();
        assertTrue(play.isFinishing());
        assertEquals(SoundService.class.getName(), lastStoppedService());
        // Only destroying the service controller ends the two players recorded for row 1, so their
        // END states are checked after this call.
        sound.destroy();
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(State.END, shadowOf(players.get(1)).getState());

        // The intent that back started toward home is used to build a fresh MainActivity. Its 31
        // list items include the header at 0 and the footer at 30.
        Intent home = shadowOf(play).getNextStartedActivity();
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        assertEquals(31, main.lv_menu.getCount());
    }
}
