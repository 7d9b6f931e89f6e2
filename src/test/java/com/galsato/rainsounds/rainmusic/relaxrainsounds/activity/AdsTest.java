/*
 * Robolectric tests of the house ad dialog shown on back and of the interstitial counter kept in
 * the "soundapp" preferences. launchWithAd sets what Launcher's local promo server answers,
 * launches home and waits for MainActivity.myAds. back then presses back and returns the latest
 * dialog. Clicks on the ad are checked against viewers that installViewer registers.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit.DialogAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The next launch then gets a 404 from api.php and no ad, unless a test sets an answer of its
     * own.
     */
    @After
    public void noAnswer() {
        promoAnswer = null;
    }

    /** The promo list answers this ad first; the second one's image does not exist. */
    static MainActivity launchWithAd(String link) throws Exception {
        // Launcher's server answers every path not ending in api.php with stubs/promo/ad.png, so
        // both image URLs point back at it.
        promoAnswer = "{\"myads\":[{\"image\":\"" + promoUrl() + "ad.png\",\"link\":\"" + link + "\"},"
                + "{\"image\":\"" + promoUrl() + "other.png\",\"link\":\"https://example.com/other\"}]}";
        MainActivity main = launchHome();
        // waitFor gives up after about five seconds without failing, so a missing answer only
        // shows later as a missing dialog.
        waitFor(() -> main.myAds != null);
        return main;
    }

    static Dialog back(MainActivity main) throws Exception {
        // The queue is cleared so that the next started activity read after the click can only be
        // the ad's link.
        shadowOf(main).clearNextStartedActivities();
        main.onBackPressed();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backShowsTheFirstHouseAdWhoseImageOpensItsStorePage() throws Exception {
        MainActivity main = launchWithAd("https://play.google.com/store/apps/details?id=com.example.houseapp");
        Dialog dialog = back(main);
        assertTrue(dialog instanceof DialogAds && dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.imvAds);
        // The image comes from the server asynchronously, so the main looper is polled until the
        // drawable is set.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        // While the ad shows, back has not finished the home screen.
        assertFalse(main.isFinishing());

        // Only a market viewer is installed, so the expected start is the market form of the link.
        installViewer("market");
        image.performClick();
        assertEquals("market://details?id=com.example.houseapp", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void closeDismissesTheAdAndLeaves() throws Exception {
        MainActivity main = launchWithAd("https://play.google.com/store/apps/details?id=com.example.houseapp");
        Dialog dialog = back(main);
        dialog.findViewById(R.id.btn_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutAStoreAppOnlyAWebLinkOpens() throws Exception {
        String web = "https://play.google.com/store/apps/details?id=com.example.houseapp";
        MainActivity main = launchWithAd(web);
        Dialog dialog = back(main);
        // With only an https viewer installed, the web link opens unchanged.
        installViewer("https");
        dialog.findViewById(R.id.imvAds).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());

        // With storage granted, the second launch makes no permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = launchWithAd("ftp://example.com/houseapp");
        back(main).findViewById(R.id.imvAds).performClick();
        // No viewer handles ftp, so the click starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutAnAdBackLeavesAsUsual() throws Exception {
        // A null answer gives a 404, and the other gives an empty list; neither may produce a
        // dialog.
        for (String answer : new String[]{null, "{\"myads\":[]}"}) {
            promoAnswer = answer;
            MainActivity main = launchHome();
            waitFor(() -> promoRequests.contains("/api.php"));
            // No state changes that could be waited on, since myAds stays null, so the answer gets
            // a fixed ten rounds of 50 ms to arrive.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50); // the answer reaches the main looper
                idle();
            }
            main.onBackPressed();
            assertTrue(main.isFinishing());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void everyEleventhReturnHomeShowsTheInterstitial() throws Exception {
        MainActivity main = launchHome();
        assertEquals("Ad", main.adView.getText().toString());
        SharedPreferences preferences = app().getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        // Each trip to settings and back advances the counter: 1, 2, … 10, and on the eleventh it
        // wraps to 0, after which the interstitial is no longer loaded.
        for (int i = 1; i <= 11; i++) {
            assertTrue(main.interstitial.isLoaded());
            shadowOf(main).clearNextStartedActivities();
            main.linearSetting.performClick();
            idle();
            Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
            // The cancelled result coming back to the home screen is what advances the count each
            // round.
            shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
            assertEquals(i % 11, preferences.getInt("count", -1));
        }
        assertFalse(main.interstitial.isLoaded());
    }

    @Test
    public void thePlayerCountsItsInterstitialLoads() throws Exception {
        MainActivity main = launchHome();
        SharedPreferences preferences = app().getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        // Opening the player from count 3 gives 4 with the interstitial still loaded; from 10 it
        // wraps to 0 and the interstitial is no longer loaded.
        preferences.edit().putInt("count", 3).commit();
        PlayActivity play = tapRow(main, 1);
        assertEquals("Ad", play.adView.getText().toString());
        assertEquals(4, preferences.getInt("count", -1));
        assertTrue(play.interstitial.isLoaded());

        preferences.edit().putInt("count", 10).commit();
        play = tapRow(main, 1);
        assertEquals(0, preferences.getInt("count", -1));
        assertFalse(play.interstitial.isLoaded());
    }
}
