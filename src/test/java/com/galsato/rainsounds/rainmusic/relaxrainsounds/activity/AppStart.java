package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (not part of the test run): launches the app
 * and prints what the home screen shows, then the house ad the promo API answered, if any.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = (MainActivity) Launcher.launch().get();
        ListView list = main.lv_menu;
        for (int i = 0; i < list.getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(
                    i == 0 ? R.id.header : i == list.getCount() - 1 ? R.id.footer : R.id.tv_title);
            System.out.println(i == 0 || i == list.getCount() - 1 ? "== " + row.getText() + " ==" : i + ". " + row.getText());
        }
        for (int wait = 0; wait < 50 && main.myAds == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(main.myAds == null ? "house ad: none (no promo server answered)"
                : "house ad: " + main.myAds.getImage() + " -> " + main.myAds.getLink());
    }
}
