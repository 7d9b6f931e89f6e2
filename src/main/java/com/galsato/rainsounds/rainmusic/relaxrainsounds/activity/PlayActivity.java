/*
 * Plays a chosen sound together with up to three effect sounds, and lets the user control their
 * volumes and a sleep timer. initData reads the sound and its effects as JSON from shared
 * preferences, restarts SoundService with them and binds to it. Once the service connects, the
 * seek bars are filled from the system music volume and each effect's stored volume; later seek
 * bar moves change the service's players. The timer dialog starts TimerService, schedules an
 * AlarmReciever broadcast and stores the minutes under TIMER_SET. The ringtone flow asks for
 * settings-write and storage permission in turn, then copies the sound and registers it.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.adapter.TimerAdapter;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.application.MainApplication;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.CountDownTimerClass;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.SharePref;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.TimerService;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.AlarmReciever;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.Manager;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.SoundService;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.PauseEvent;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundEffect;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.SoundObject;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.TimerModel;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.UpdateGuiEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The bound view fields are package-private so the binder in this package can assign them
 * directly.
 */
public class PlayActivity extends BaseActivity {
    @Bind(R.id.textTitle)
    TextView tvNameSound;
    @Bind(R.id.rlTextTitle)
    RelativeLayout rlTextTitle;
    @Bind(R.id.tvSetRingtone)
    TextView tvSetRingtone;
    @Bind(R.id.backgroundImage)
    ImageView img_background;
    @Bind(R.id.btnPause)
    Button btnPause;
    @Bind(R.id.btnPlay)
    Button btnPlay;
    @Bind(R.id.boxAdditionalSounds)
    LinearLayout boxAdditionalSounds;
    @Bind(R.id.seekBarVolume)
    SeekBar seekBarVolume;
    @Bind(R.id.seekBarEffectVolume)
    SeekBar seekBarEffectVolume;
    @Bind(R.id.seekBarEffectVolume1)
    SeekBar seekBarEffectVolume1;
    @Bind(R.id.seekBarEffectVolume2)
    SeekBar seekBarEffectVolume2;
    @Bind(R.id.btnEffect1)
    ImageButton btnEffect1;
    @Bind(R.id.btnEffect2)
    ImageButton btnEffect2;
    @Bind(R.id.btnEffect3)
    ImageButton btnEffect3;
    @Bind(R.id.boxEffectVolueControl)
    RelativeLayout boxEffectVolueControl;
    @Bind(R.id.textEffectName)
    TextView textEffectName;
    @Bind(R.id.boxEffectVolueControl1)
    RelativeLayout boxEffectVolueControl1;
    @Bind(R.id.boxEffectVolueControl2)
    RelativeLayout boxEffectVolueControl2;
    @Bind(R.id.textEffectName1)
    TextView textEffectName1;
    @Bind(R.id.textEffectName2)
    TextView textEffectName2;
    @Bind(R.id.btnClock)
    Button btnClock;
    @Bind(R.id.adView)
    AdView adView;
    @Bind(R.id.tv_volume1)
    TextView tvVolume1;
    @Bind(R.id.tv_volume2)
    TextView tvVolume2;
    @Bind(R.id.tv_volume3)
    TextView tvVolume3;
    @Bind(R.id.boxTimer)
    RelativeLayout boxTimer;
    @Bind(R.id.btnRunningTimer)
    Button btnRunningTimer;
    @Bind(R.id.textCountDown)
    TextView textCountDown;
    TimerAdapter adapter;
    /**
     * Stays null when no sound JSON is stored. In that case initData leaves the screen's content
     * unset and starts no service.
     */
    SoundObject soundObject = null;
    SharedPreferences sharedPreferences;
    /**
     * Static, so every instance shares it, and it is set only when musicConnection connects. The
     * play, pause and effect volume handlers dereference it, so they rely on the bind from
     * initData having completed.
     */
    public static SoundService soundService;
    private boolean musicBound = false;
    MediaPlayer player;
    InterstitialAd interstitial;
    private boolean isConnected = false;
    private AudioManager audioManager;
    /**
     * The upper bound of each effect seek bar and the base of the logarithmic gain. setTextVolume
     * treats exactly this value as the unpadded case.
     */
    int maxVolume = 100;
    /**
     * Preference key for the chosen timer minutes; the value 0 means no timer is set.
     */
    final static public String TIMER_SET = "timerset";
    /**
     * Minutes offered in the timer dialog, in list order; the entry 0 is the one that cancels a
     * timer.
     */
    int[] timerset = {0, 1, 3, 5, 10, 15, 20, 40, 60, 120, 240, 480};
    /**
     * Seconds of the most recent timer pick. It is 0 after the cancel entry, and its value decides
     * whether the clock button or the countdown box is shown.
     */
    int second = 0;
    /**
     * Effects in button order: index 0 drives btnEffect1, seekBarEffectVolume and player1, and so
     * on. The list is replaced wholesale from JSON in initData and is also handed to SoundService.
     */
    ArrayList<SoundEffect> mListEffect = new ArrayList<>();
    ArrayList<TimerModel> mListTimer = new ArrayList<>();
    public TimerService timerService;

    @Override
    public int setContentViewId() {
        return R.layout.activity_play;
    }

    /**
     * Besides loading the banner and the interstitial, this opens the "soundapp" preferences.
     * Every later use of sharedPreferences in this class depends on that assignment.
     */
    public void prepareAds() {
        sharedPreferences = getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        // init Admob
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ads_id_interstis));
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                int count = sharedPreferences.getInt("count", 0);
                Log.e("onAdLoaded: ", " " + count);
                if (count >= 10) {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                    count = 0;
                } else {
                    count += 1;
                }
                // commit writes synchronously, so the updated count survives even if the screen
                // closes right away.
                sharedPreferences.edit().putInt("count", count).commit();
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Copies the current sound into one fixed file on external storage and replaces any
     * media-store row for that path. The new row is flagged as ringtone, notification, alarm and
     * music, and its URI becomes the default ringtone. Every run overwrites the same file, so only
     * the last chosen sound is kept.
     */
    public void setRawFileAsRingtone() {

        // tao folder
        File folder = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // tao file
        String DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/";
        File f = new File(DIR_PATH + "/", "sound_ringtone.mp3");
        // Any earlier copy is removed so the new sound replaces it.
        if (f.exists()) {
            f.delete();
        }
        Uri mUri = Uri.parse(soundObject.getmUriSound());
        ContentResolver mCr = getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
            // A read-only descriptor on the sound's URI is the source of the copy.
            soundFile = mCr.openAssetFileDescriptor(mUri, "r");
        } catch (FileNotFoundException e) {
            Log.e("Descriptor: ", e.getMessage());
        }

        // Closing the input stream closes the asset descriptor too.
        try (FileInputStream fis = soundFile.createInputStream();
             FileOutputStream fos = new FileOutputStream(f)) {
            // Copies in 1 KB chunks. read returns -1 at end of stream and otherwise the number of
            // bytes read, which may be under 1024, so only that many bytes are written.
            byte[] readData = new byte[1024];
            int i = fis.read(readData);
            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
        } catch (IOException io) {
            Log.e("setRawFileAsRingtone: ", io.getMessage());
            Toast.makeText(this, "Set ringtone failed", Toast.LENGTH_SHORT).show();
            // Returns before touching the media store, because after an IO error the file may be
            // only partly written.
            return;
        }
        // content values
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Sound");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, f.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        // The media-store table is picked from the file path. The delete drops any row left for
        // the same path by an earlier run, so repeated runs do not leave duplicate entries before
        // the insert.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + f.getAbsolutePath() + "\"", null);
        Uri newUri = mCr.insert(uri, values);
        try {
            // Changing the default ringtone needs settings-write access, which writeSetting
            // obtained on API 23 and later. Any failure here becomes a toast instead of a crash.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(this, "Set ringtone successfully", Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {
            Log.e("setRawFileAsRingtone: ", t.getMessage());
            Toast.makeText(this, "Set ringtone failed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies right away when storage write is already granted. Otherwise it asks for the
     * permission, and onRequestPermissionsResult continues the flow under request code 12345.
     */
    public void checkPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12345);
        } else {
            setRawFileAsRingtone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 12345: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setRawFileAsRingtone();
                } else {
                    Toast.makeText(this, "Write external storage denied. You can not set sound as ringtone.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Request code for the system settings-write screen, matched in onActivityResult.
     */
    public static final int OVERLAY_PERMISSION_REQ_CODE = 1234;

    /**
     * First step of the ringtone flow. On API 23 and later, the user must grant settings-write
     * access on a system screen, so the flow continues in onActivityResult. Older versions go
     * straight to the storage permission check.
     */
    public void writeSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } else {
                checkPermission();
            }
        } else {
            checkPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(this)) {
                    Toast.makeText(this, "Set ringtone failed.", Toast.LENGTH_SHORT).show();
                } else {
                    checkPermission();
                }
            }
        }
    }

    @OnClick(R.id.tvSetRingtone)
    public void setRingtone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want set sound as ringtone?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        writeSetting();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void initView() {
        prepareAds();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        tvNameSound.setTypeface(Manager.getInstance(this).fontText);
        seekBarVolume.setOnSeekBarChangeListener(seekbarchangeListener);
        seekBarEffectVolume.setOnSeekBarChangeListener(seekbarEffectchangeListener);
        seekBarEffectVolume1.setOnSeekBarChangeListener(seekbarEffectchangeListener1);
        seekBarEffectVolume2.setOnSeekBarChangeListener(seekbarEffectchangeListener2);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void initData() {
        getDataFromSharef();
    }

    /**
     * An empty string is the default for a missing key and is skipped. When nothing was saved,
     * mListEffect keeps its empty list and soundObject stays null.
     */
    private void getDataFromSharef() {
        //get data from shared preference
        Gson gson = new Gson();
        String mStringSoundObj = sharedPreferences.getString("sound_obj", "");
        if (!mStringSoundObj.equals("")) {
            soundObject = gson.fromJson(mStringSoundObj, SoundObject.class);
        }
        String mStringEffect = sharedPreferences.getString("sound_effect", "");
        if (!mStringEffect.equals("")) {
            mListEffect = gson.fromJson(mStringEffect, new TypeToken<ArrayList<SoundEffect>>() {
            }.getType());
        }
        if (soundObject != null) {
            img_background.setImageResource(soundObject.getResourceBackgroundId());
            tvNameSound.setText(soundObject.getmTitleSound());

            // One effect button is shown per effect; with no effects the volume panels are hidden
            // as well. A list longer than 3 matches no case and leaves the layout's defaults.
            switch (mListEffect.size()) {
                case 0:
                    boxEffectVolueControl1.setVisibility(View.GONE);
                    boxEffectVolueControl.setVisibility(View.GONE);
                    boxEffectVolueControl2.setVisibility(View.GONE);
                    btnEffect1.setVisibility(View.GONE);
                    btnEffect2.setVisibility(View.GONE);
                    btnEffect3.setVisibility(View.GONE);
                    break;
                case 1:
                    btnEffect1.setVisibility(View.VISIBLE);
                    btnEffect2.setVisibility(View.GONE);
                    btnEffect3.setVisibility(View.GONE);
                    btnEffect1.setImageResource(mListEffect.get(0).icon);
                    break;
                case 2:
                    btnEffect1.setVisibility(View.VISIBLE);
                    btnEffect2.setVisibility(View.VISIBLE);
                    btnEffect3.setVisibility(View.GONE);
                    btnEffect1.setImageResource(mListEffect.get(0).icon);
                    btnEffect2.setImageResource(mListEffect.get(1).icon);
                    break;
                case 3:
                    btnEffect1.setVisibility(View.VISIBLE);
                    btnEffect2.setVisibility(View.VISIBLE);
                    btnEffect3.setVisibility(View.VISIBLE);
                    btnEffect1.setImageResource(mListEffect.get(0).icon);
                    btnEffect2.setImageResource(mListEffect.get(1).icon);
                    btnEffect3.setImageResource(mListEffect.get(2).icon);
                    break;
            }
            // Any service left from an earlier screen is stopped and unbound before a fresh one
            // starts with the new extras. unbindService throws for a connection that was never
            // bound, and the empty catch absorbs that.
            try {
                stopService(new Intent(MainApplication.getContext(), SoundService.class));
                unbindService(musicConnection);
            } catch (Exception e) {
            }
            Intent t = new Intent(MainApplication.getContext(), SoundService.class);
            t.putExtra("sound_obj", soundObject);
            t.putExtra("uri_sound", soundObject.getmUriSound());
            t.putExtra("title", soundObject.getmTitleSound());
            t.putParcelableArrayListExtra("effect", mListEffect);
            startService(t);
            // startService keeps playback running beyond the binding, while bindService delivers
            // the service instance to musicConnection.
            bindService(t, musicConnection, Context.BIND_AUTO_CREATE);
            SharePref.addConfigureScreenList(true);
            // A stored timer is trusted only while CountDownTimerClass reports it running. A stale
            // non-zero value is reset to 0, and the clock button is shown instead of the
            // countdown.
            if (sharedPreferences.getInt(TIMER_SET, 0) == 0) {
                btnClock.setVisibility(View.VISIBLE);
                boxTimer.setVisibility(View.GONE);
            } else {
                if (CountDownTimerClass.isRunning == false) {
                    sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
                    btnClock.setVisibility(View.VISIBLE);
                    boxTimer.setVisibility(View.GONE);
                } else {
                    btnClock.setVisibility(View.GONE);
                    boxTimer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back has already unbound; any other end of the screen unbinds here.
        try {
            unbindService(musicConnection);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        unbindService(musicConnection);
        stopService(new Intent(MainApplication.getContext(), SoundService.class));
        SharePref.addConfigureScreenList(false);
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @OnClick(R.id.btnPause)
    public void pauseSound() {
        soundService.pauseBackgroundMusic();
        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnPlay)
    public void playSound() {
        soundService.resumePlayer();
        btnPause.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.GONE);
    }

    /**
     * Toggles the first effect's volume panel. If it is open, all panels close, the title comes
     * back and all three buttons return to the normal background. Otherwise only this panel opens
     * with the effect's title, and only this button gets the pressed background.
     */
    @OnClick(R.id.btnEffect1)
    public void clickOnEffect1() {
        if (boxEffectVolueControl.getVisibility() == View.VISIBLE) {
            rlTextTitle.setVisibility(View.VISIBLE);
            boxEffectVolueControl.setVisibility(View.GONE);
            boxEffectVolueControl1.setVisibility(View.GONE);
            boxEffectVolueControl2.setVisibility(View.GONE);
            btnEffect1.setSelected(false);
            btnEffect2.setSelected(false);
            btnEffect3.setSelected(false);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);
        } else {
            rlTextTitle.setVisibility(View.GONE);

            boxEffectVolueControl.setVisibility(View.VISIBLE);
            textEffectName.setText(mListEffect.get(0).getTitle());
            boxEffectVolueControl1.setVisibility(View.GONE);
            boxEffectVolueControl2.setVisibility(View.GONE);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_pressed);
        }
    }

    /**
     * The same toggle for the second effect's panel, with the title taken from list index 1.
     */
    @OnClick(R.id.btnEffect2)
    public void clickOnEffect2() {
        if (boxEffectVolueControl1.getVisibility() == View.VISIBLE) {
            rlTextTitle.setVisibility(View.VISIBLE);
            boxEffectVolueControl.setVisibility(View.GONE);
            boxEffectVolueControl1.setVisibility(View.GONE);
            boxEffectVolueControl2.setVisibility(View.GONE);
            btnEffect1.setSelected(false);
            btnEffect2.setSelected(false);
            btnEffect3.setSelected(false);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);
        } else {
            rlTextTitle.setVisibility(View.GONE);

            boxEffectVolueControl.setVisibility(View.GONE);
            textEffectName1.setText(mListEffect.get(1).getTitle());
            boxEffectVolueControl1.setVisibility(View.VISIBLE);
            boxEffectVolueControl2.setVisibility(View.GONE);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_pressed);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
        }
    }

    /**
     * The same toggle for the third effect, except that it also hides the ringtone text while open
     * and restores it on close.
     */
    @OnClick(R.id.btnEffect3)
    public void clickOnEffect3() {
        if (boxEffectVolueControl2.getVisibility() == View.VISIBLE) {
            rlTextTitle.setVisibility(View.VISIBLE);
            tvSetRingtone.setVisibility(View.VISIBLE);
            boxEffectVolueControl.setVisibility(View.GONE);
            boxEffectVolueControl1.setVisibility(View.GONE);
            boxEffectVolueControl2.setVisibility(View.GONE);
            btnEffect1.setSelected(false);
            btnEffect2.setSelected(false);
            btnEffect3.setSelected(false);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);
        } else {
            rlTextTitle.setVisibility(View.GONE);
            tvSetRingtone.setVisibility(View.GONE);
            boxEffectVolueControl.setVisibility(View.GONE);
            textEffectName2.setText(mListEffect.get(2).getTitle());
            boxEffectVolueControl2.setVisibility(View.VISIBLE);
            boxEffectVolueControl1.setVisibility(View.GONE);
            btnEffect2.setBackgroundResource(R.drawable.btn_effect_normal);
            btnEffect3.setBackgroundResource(R.drawable.btn_effect_pressed);
            btnEffect1.setBackgroundResource(R.drawable.btn_effect_normal);
        }
    }

    @OnClick(R.id.btnClock)
    public void clickOnTimer() {
        showTimerDialog();
    }

    /**
     * The master bar uses ten times the stream's volume steps (its max is set in
     * onServiceConnected), so progress 73 sets step 7. Only user drags change the system volume,
     * not setProgress calls made from code.
     */
    private SeekBar.OnSeekBarChangeListener seekbarchangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 10, 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Runs when the bind from initData completes, which is the first point where soundService is
     * set. Filling the seek bars here fires their change listeners, which need soundService.
     */
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SoundService.MusicBinder binder = (SoundService.MusicBinder) service;
            soundService = binder.getService();
            musicBound = true;
            seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10);
            seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
            // With one effect only the first bar is set and its label is left unchanged; with two
            // or three effects the labels are filled too.
            switch (mListEffect.size()) {
                case 1:
                    seekBarEffectVolume.setMax(maxVolume);
                    seekBarEffectVolume.setProgress(mListEffect.get(0).getVolume());
                    break;
                case 2:
                    seekBarEffectVolume.setMax(maxVolume);
                    seekBarEffectVolume.setProgress(mListEffect.get(0).getVolume());
                    seekBarEffectVolume1.setMax(maxVolume);
                    seekBarEffectVolume1.setProgress(mListEffect.get(1).getVolume());
                    setTextVolume(tvVolume1, mListEffect.get(0).getVolume());
                    setTextVolume(tvVolume2, mListEffect.get(1).getVolume());
                    break;
                case 3:
                    seekBarEffectVolume.setMax(maxVolume);
                    seekBarEffectVolume.setProgress(mListEffect.get(0).getVolume());
                    seekBarEffectVolume1.setMax(maxVolume);
                    seekBarEffectVolume1.setProgress(mListEffect.get(1).getVolume());
                    seekBarEffectVolume2.setMax(maxVolume);
                    seekBarEffectVolume2.setProgress(mListEffect.get(2).getVolume());
                    setTextVolume(tvVolume1, mListEffect.get(0).getVolume());
                    setTextVolume(tvVolume2, mListEffect.get(1).getVolume());
                    setTextVolume(tvVolume3, mListEffect.get(2).getVolume());
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicBound = false;
        }
    };
    /**
     * Stores the TimerService instance when a bind through this connection completes; isConnected
     * tracks whether it is still connected.
     */
    private ServiceConnection timeConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TimerService.MusicBinder binder = (TimerService.MusicBinder) service;
            timerService = binder.getService();
            isConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isConnected = false;
        }
    };
    private SeekBar.OnSeekBarChangeListener seekbarEffectchangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps progress onto a logarithmic gain of 1 - log(100 - p) / log(100). Progress 0
            // gives 0, 50 gives about 0.15, 90 gives 0.5, and 99 and 100 give 1.
            final float vol = (float) (Math.log(Math.max(1, maxVolume - progress)) / Math.log(maxVolume));
            // setVolume takes a gain from 0 to 1 for each channel, so the same value goes to left
            // and right. This bar controls player1, the first effect.
            soundService.player1.setVolume(1 - vol, 1 - vol);
            setTextVolume(tvVolume1, progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    private SeekBar.OnSeekBarChangeListener seekbarEffectchangeListener1 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The same logarithmic mapping as the first effect bar, applied to player2 and the
            // second label.
            final float vol = (float) (Math.log(Math.max(1, maxVolume - progress)) / Math.log(maxVolume));
            soundService.player2.setVolume(1 - vol, 1 - vol);
            setTextVolume(tvVolume2, progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    private SeekBar.OnSeekBarChangeListener seekbarEffectchangeListener2 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The same logarithmic mapping, applied to player3 and the third label.
            final float vol = (float) (Math.log(Math.max(1, maxVolume - progress)) / Math.log(maxVolume));
            soundService.player3.setVolume(1 - vol, 1 - vol);
            setTextVolume(tvVolume3, progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Pads the number with leading spaces to keep the label width steady. For example, 7 gets
     * three spaces, 45 gets one space, and 100 (maxVolume) gets none.
     */
    private void setTextVolume(TextView tv, int volume) {

        if (volume >= 10 && volume <= 99) {
            tv.setText(" " + volume);
        } else if (volume == maxVolume) {
            tv.setText("" + volume);
        } else {
            tv.setText("   " + volume);
        }
    }

    /**
     * Rebuilds the option list from timerset each time, with every entry unselected. A pick first
     * cancels any scheduled alarm. It then either clears the timer (entry 0) or restarts
     * TimerService and the stop alarm for the chosen minutes.
     */
    private void showTimerDialog() {
        final Dialog dialog = new Dialog(this);
        // requestFeature must come before setContentView, which is why the title is removed first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog, null, false);

        dialog.setContentView(dialogView);
        dialog.setCancelable(true);

        ListView listView = dialog.findViewById(R.id.lv_timer);
        mListTimer.clear();
        for (int k : timerset) {
            mListTimer.add(new TimerModel(k, false));
        }
        adapter = new TimerAdapter(this, mListTimer);
        listView.setAdapter(adapter);
        adapter.setOnItemClick(new TimerAdapter.onItemClick() {
            @Override
            public void selectedTimer(TimerModel model) {
                Intent timeService = new Intent(MainApplication.getContext(),
                        TimerService.class);
                if (model != null) {
                    try {
                        cancelAlarm();
                    } catch (Exception e) {
                        Log.e("Error", "Cancel Alarm");
                    }
                    // The cases list the accepted minutes. A value that matches none leaves second
                    // at its previous value.
                    switch (model.minute) {

                        case 0:
                            second = 0;
                            sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
                            try {
                                stopService(timeService);
                            } catch (Exception e) {
                            }
                            cancelAlarm();
                            break;
                        case 1:
                        case 3:
                        case 5:
                        case 10:
                        case 15:
                        case 20:
                        case 30:
                        case 40:
                        case 60:
                        case 120:
                        case 240:
                        case 480:

                            // For example, 15 minutes gives second = 900 and passes 900000 ms both
                            // to TimerService and to the alarm.
                            second = model.minute * 60;
                            try {
                                // Stopping first means the service is created anew with the new
                                // duration instead of receiving a second start.
                                stopService(new Intent(getBaseContext(), TimerService.class));
                            } catch (Exception e) {
                                Log.i("TimerService", "Error");
                            }
                            Intent timerServiceIntent = new Intent(getBaseContext(), TimerService.class);
                            timerServiceIntent.putExtra("timer", model.minute * 60 * 1000);
                            startService(timerServiceIntent);
                            // The stop alarm to AlarmReciever pauses playback when the countdown ends.
                            scheduleAlarm(model.minute * 60 * 1000, true);
                            sharedPreferences.edit().putInt(TIMER_SET, model.minute).commit();
                            break;
                    }
                    // A non-zero second swaps the clock button for the countdown box and shows the
                    // starting time; 900 shows as 15:00.
                    if (second != 0) {
                        btnClock.setVisibility(View.GONE);
                        boxTimer.setVisibility(View.VISIBLE);
                        textCountDown.setText(formatTimer(second));
                    } else {
                        btnClock.setVisibility(View.VISIBLE);
                        boxTimer.setVisibility(View.GONE);
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Splits the seconds into hours, minutes and seconds, and drops the hour field when it is
     * zero. For example, 900 gives 15:00 and 7200 gives 02:00:00.
     */
    public static String formatTimer(int second) {
        int hours = second / 3600;
        int minutes = (second % 3600) / 60;
        int seconds = second % 60;
        String timeString = "";
        if (hours == 0) {
            timeString = String.format("%02d:%02d", minutes, seconds);
        } else {
            timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return timeString;
    }

    /**
     * Sets a one-shot alarm milisecond from now on the wall clock that wakes the device and
     * broadcasts to AlarmReciever with the stop_playback flag. Request code 9999 with
     * FLAG_UPDATE_CURRENT reuses the same pending intent, so a new schedule replaces the earlier
     * alarm.
     */
    public void scheduleAlarm(long milisecond, boolean isStopPlayback) {
        Long time = System.currentTimeMillis() + milisecond;

// Initiate our Custom Intent class
        Intent intentAlarm = new Intent(this, AlarmReciever.class);
        intentAlarm.putExtra("stop_playback", isStopPlayback);// key and value paired.

// Get AlarmManager and schedule the alarm with the Craeted Custom Intent.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time,
                PendingIntent.getBroadcast(this, 9999, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * The intent must match scheduleAlarm's (same receiver, request code 9999) for the cancel to
     * reach that alarm; extras play no part in the match. It also resets TIMER_SET, with a guard
     * for when the preferences are not open yet.
     */
    public void cancelAlarm() {
        Intent intent = new Intent(this, AlarmReciever.class);
        final PendingIntent pIntent = PendingIntent.getBroadcast(this, 9999, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(TIMER_SET, 0).commit();
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pIntent);
        pIntent.cancel();
    }


    /**
     * Scans the running services for one whose class name equals the given class's name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void pauseTimer(PauseEvent event) {
        if (event.isPause) {
            btnPlay.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
            btnClock.setVisibility(View.VISIBLE);
            boxTimer.setVisibility(View.GONE);
        }
    }
    @Subscribe
    public void updateTimer(UpdateGuiEvent event){
        if(event.timer!=null){
            textCountDown.setText(""+event.timer);
        }
    }


    @OnClick(R.id.btnRunningTimer)
    public void onClickBtnRunningTimer() {
        showTimerDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        0);
                syncVolumeSeekBar();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        0);
                syncVolumeSeekBar();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Converts the current stream step back to the bar's ×10 scale. Progress set from code arrives
     * with fromUser false, so the master listener does not set the volume again.
     */
    private void syncVolumeSeekBar() {
        seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs the bar so that volume changes made while the screen was in the background show
        // on return.
        syncVolumeSeekBar();
    }
}
