/*
 * Opens SettingActivity with the intent the home screen starts for result, then checks that its
 * labels use the shared app font and that rate-us and more-apps open store links. installViewer
 * decides which URI schemes have a handler. With "market" the links use the market scheme; with
 * only http and https they fall back to the Play web pages.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static SettingActivity openSettings() throws Exception {
        MainActivity main = launchHome();
        shadowOf(main).clearNextStartedActivities();
        main.linearSetting.performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Building from the intent that main started keeps the same extras the real launch would
        // pass.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    static String linkOf(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        idle();
        // Returns the data of the next started activity, and throws if the click started none.
        return shadowOf(settings).getNextStartedActivity().getDataString();
    }

    @Test
    public void settingsShowInTheAppFontAndLinkToTheStore() throws Exception {
        SettingActivity settings = openSettings();
        installViewer("market");
        for (TextView label : new TextView[]{settings.tvTitle, settings.tvSupportUs, settings.tvAddFreeVersion,
                settings.tvRateUs, settings.tvMoreSounds, settings.tvMoreApps}) {
            // assertSame requires the very Typeface instance held by the Manager singleton, not
            // just an equal one.
            assertSame(Manager.getInstance(settings).fontText, label.getTypeface());
        }
        assertEquals("market://details?id=" + app().getPackageName(),
                linkOf(settings, R.id.menu_item_rate_us));
        assertEquals("market://developer?id=Example+Studio",
                linkOf(settings, R.id.menu_item_more_free_apps));
    }

    @Test
    public void withoutAStoreAppTheLinksOpenTheWebPages() throws Exception {
        SettingActivity settings = openSettings();
        // No market handler is installed in this test, so both links must take the web form.
        installViewer("http");
        installViewer("https");
        assertEquals("http://play.google.com/store/apps/details?id=" + app().getPackageName(),
                linkOf(settings, R.id.menu_item_rate_us));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                linkOf(settings, R.id.menu_item_more_free_apps));
    }
}
