/*
 * Shows the settings menu: initView gives its labels the shared font, and the two clickable
 * entries send the user to the store, either to rate this app or to list the developer's other
 * apps. Each store link tries the market: scheme and falls back to a web page when no app handles
 * that scheme. As in MainActivity, destroying this screen cancels the alarm aimed at AlarmReciever
 * and resets the "timerset" entry in the "soundapp" preferences.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.AlarmReciever;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.Manager;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.text_settings_title)
    TextView tvTitle;
    @Bind(R.id.text_please_support_us)
    TextView tvSupportUs;
    @Bind(R.id.text_ad_free_version)
    TextView tvAddFreeVersion;
    @Bind(R.id.text_rate_us)
    TextView tvRateUs;
    @Bind(R.id.text_more_sounds)
    TextView tvMoreSounds;
    @Bind(R.id.text_more_free_apps)
    TextView tvMoreApps;

    @Override
    public int setContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // The font comes from Manager.getInstance(this).fontText, the same source MainActivity
        // uses for its header and footer.
        tvTitle.setTypeface(Manager.getInstance(this).fontText);
        tvSupportUs.setTypeface(Manager.getInstance(this).fontText);
        tvAddFreeVersion.setTypeface(Manager.getInstance(this).fontText);
        tvRateUs.setTypeface(Manager.getInstance(this).fontText);
        tvMoreSounds.setTypeface(Manager.getInstance(this).fontText);
        tvMoreApps.setTypeface(Manager.getInstance(this).fontText);

    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.menu_item_more_free_apps)
    public void gotoMoreApp() {
        gotoMoreAppUrl();
    }

    @OnClick(R.id.menu_item_rate_us)
    public void gotoRateApp() {
        // The app's own package name selects which store page opens.
        gotoStore(getPackageName());
    }


    public void gotoStore(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back history, so leaving it returns the
        // user here.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles market: links, the same details page opens as a web link
            // instead, without the extra flags.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void gotoMoreAppUrl() {
        Uri uri = Uri.parse("market://developer?id=Example+Studio");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        }
    }

    /**
     * Same steps as MainActivity.cancelAlarm: the broadcast PendingIntent must match the alarm's
     * receiver and request code 9999 for the cancel to find it, and TIMER_SET in the shared
     * "soundapp" file goes back to 0.
     */
    public void cancelAlarm() {
        SharedPreferences sharedPreferences = getSharedPreferences("soundapp", Context.MODE_PRIVATE);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intentAlarm = new Intent(this, AlarmReciever.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 9999, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);


        if (sharedPreferences != null)
            sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();

    }

    public static final String TIMER_SET = "timerset";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAlarm();
    }
}
