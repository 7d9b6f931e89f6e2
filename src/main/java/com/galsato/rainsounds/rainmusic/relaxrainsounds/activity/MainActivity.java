/*
 * Runs the home screen: a list of sounds between a header row and a footer row, a banner ad, an
 * interstitial and an optional exit dialog fed by a remote ad request. initView asks for storage
 * permission, stops SoundService, loads the ads and starts loading the raw sounds. The list is
 * filled only when a getSoundEvent reaches the subscriber loadSoundFromRaw. Tapping a sound hands
 * it to PlayActivity through SharePref, and each return from a child screen advances a counter in
 * the "soundapp" preferences that paces the interstitial. Destroying the activity cancels the
 * alarm aimed at AlarmReciever.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.adapter.MenuAdapter;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.application.MainApplication;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.enums.MenuType;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.SharePref;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.getSoundEvent;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.AlarmReciever;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.Manager;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.SoundService;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.MenuItemObject;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit.ApiRequest;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit.DialogAds;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit.MyAds;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit.MyAdsEntity;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView lv_menu;

    @Bind(R.id.header)
    TextView tv_header;

    @Bind(R.id.footer)
    TextView tv_footer;

    @Bind(R.id.settings_button)
    LinearLayout linearSetting;

    MenuAdapter menuAdapter;

    ArrayList<SoundObject> mListSound = new ArrayList<>();
    /**
     * Rows built from mListSound; list positions 1 to mListMenu.size() map onto these because the
     * header sits at position 0.
     */
    ArrayList<MenuItemObject> mListMenu = new ArrayList<>();

    /**
     * First ad entry from the remote response, or null until one arrives; dialogAds is created at
     * the same moment, so a non-null myAds means the exit dialog exists.
     */
    MyAds myAds;
    DialogAds dialogAds;
    @Bind(R.id.adView)
    AdView adView;
    /**
     * Set in prepareAds; onActivityResult reads it without a null check, so prepareAds must run
     * before any child screen returns.
     */
    SharedPreferences sharedPreferences;

    InterstitialAd interstitial;

    /**
     * Loads the banner and one interstitial, each with a plain AdRequest, and opens the
     * preferences that the ad counter and cancelAlarm share.
     */
    public void prepareAds() {
        sharedPreferences = getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ads_id_interstis));
        adRequest = new AdRequest.Builder()
                .build();
        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 12345 is the code initView's permission request uses; any other code falls through
            // with no effect.
            case 12345: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(MainActivity.this, "Write external storage grant. You can set sound as ringtone", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Write external storage denied. You can not set sound as ringtone.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public void initView() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Asks only when the permission is not yet granted; the answer arrives in
        // onRequestPermissionsResult under code 12345.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12345);
        }

        ApiRequest.getInstance().getDataAds(new Callback<MyAdsEntity>() {
            @Override
            public void onResponse(Call<MyAdsEntity> call, Response<MyAdsEntity> response) {
                // Only the first ad entry of the response is used. Without a body or an ad, myAds
                // stays null and back press keeps its default behaviour.
                if (response != null && response.body() != null && !response.body().getMyads().isEmpty()) {
                    myAds = response.body().getMyads().get(0);
                    dialogAds = new DialogAds(MainActivity.this, myAds);
                }
            }

            @Override
            public void onFailure(Call<MyAdsEntity> call, Throwable t) {

            }
        });
        // Stops SoundService if it is running; any exception from stopping it is swallowed so that
        // startup continues.
        try {
            Intent myService = new Intent(MainApplication.getContext(), SoundService.class);
            MainActivity.this.stopService(myService);
        } catch (Exception ex) {
        }

        prepareAds();

        //load sounds from RAW
        Manager.getInstance(MainActivity.this).loadSoundFromRaw();
        tv_header.setTypeface(Manager.getInstance(this).fontText);
        tv_footer.setTypeface(Manager.getInstance(this).fontText);
        // The header and footer become the list's end rows, positions 0 and mListMenu.size() + 1.
        for (TextView end : new TextView[]{tv_header, tv_footer}) {
            ((ViewGroup) end.getParent()).removeView(end);
            // Each view leaves its layout parent first, because a view that still has a parent
            // cannot be added to the ListView. It also gets AbsListView layout parameters, the
            // type ListView rows carry.
            end.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        lv_menu.addHeaderView(tv_header);
        lv_menu.addFooterView(tv_footer);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Skips the header (0) and footer (mListMenu.size() + 1). With 5 sounds, taps at 1
                // to 5 reach getItemAtPosition, which goes through the header-aware adapter and
                // returns data row position - 1.
                if (position != 0 && position != mListMenu.size() + 1) {
                    MenuItemObject item = (MenuItemObject) adapterView.getItemAtPosition(position);
                    SoundObject soundObject = item.getSoundObject();
                    if (soundObject != null && soundObject.getmUriSound() != null) {
                        Intent intentPlay = new Intent(MainActivity.this, PlayActivity.class);
                        // PlayActivity gets the sound and its effects through SharePref rather
                        // than intent extras. Request code 222 routes its return through
                        // onActivityResult and the ad counter.
                        SharePref.addSoundObj(soundObject);
                        SharePref.addSoundEffect(soundObject.mListEffect);
                        startActivityForResult(intentPlay, 222);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The subscriber appends to mListMenu instead of replacing it, so this clear is what
        // empties the list.
        mListMenu.clear();
    }

    /**
     * Builds one LIST row per received sound, titled with the sound's title, then installs a new
     * MenuAdapter; a null or empty list still installs an adapter, which leaves only the header
     * and footer.
     */
    @Subscribe
    public void loadSoundFromRaw(getSoundEvent event) {
        mListSound = event.getmList();
        int index = 0;
        if (mListSound != null && mListSound.size() > 0) {
            for (int i = 0; i < mListSound.size(); i++) {
                SoundObject sound = mListSound.get(i);
                ArrayList<Integer> mListColor = Constants.getInstance(MainActivity.this).mListColor;
                // index advances before it is used, so colours cycle from the second entry: with 3
                // colours, sounds get 1, 2, 0, 1, 2, 0. With a single colour, every row gets 0.
                if (index < (mListColor.size() - 1)) {
                    index++;
                } else {
                    index = 0;
                }
                MenuItemObject item = new MenuItemObject(MenuType.LIST, sound, sound.getmTitleSound(), mListColor.get(index));
                mListMenu.add(item);
            }
        }
        menuAdapter = new MenuAdapter(this, mListMenu);
        lv_menu.setAdapter(menuAdapter);
    }

    @OnClick(R.id.settings_button)
    public void moveToSettting() {
        startActivityForResult(new Intent(MainActivity.this, SettingActivity.class), 111);
    }

    @Override
    public void onBackPressed() {
        // With an ad entry, back opens the ad dialog and the activity finishes only once that
        // dialog is dismissed; otherwise back behaves as usual.
        if (myAds != null) {
            dialogAds.show();
            dialogAds.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    MainActivity.this.finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counts returns from any child started for a result. Stored values run from 0 to 10. The
        // return that finds 10 shows the interstitial if it has loaded and resets the count to 0,
        // so the ad comes at most once every 11 returns. That return resets the count even when no
        // ad was shown.
        int count = sharedPreferences.getInt("count", 0);
        Log.e("onActivityResult: ", " " + count);
        if (count >= 10) {
            if (interstitial.isLoaded())
                interstitial.show();
            count = 0;
        } else {
            count++;
        }
        sharedPreferences.edit().putInt("count", count).commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the main screen clears any alarm aimed at AlarmReciever and resets the TIMER_SET
        // entry.
        cancelAlarm();
    }
    /**
     * Preferences key for the timer state; cancelAlarm sets it to 0, and SettingActivity declares
     * the same key.
     */
    public static final String TIMER_SET = "timerset";

    public void cancelAlarm() {

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intentAlarm = new Intent(this, AlarmReciever.class);
        // The PendingIntent must match the one the alarm was set with (AlarmReciever, request code
        // 9999) for AlarmManager.cancel to remove it. FLAG_CANCEL_CURRENT also drops any existing
        // match before creating this one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 9999, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);


        // sharedPreferences is null if prepareAds has not run, and then only the alarm is
        // cancelled.
        if (sharedPreferences != null)
            sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();

    }


}
