/*
 * Checks the set-ringtone flow from the player screen. A confirm dialog leads to the
 * write-settings grant on the system settings screen, then to the storage permission with request
 * code 12345, and then to a copy of the raw sound on external storage. That copy is registered in
 * MediaStore and made the default ringtone. MediaStoreProvider is registered under MediaStore's
 * authority so the inserted row can be inspected, and writeSettings sets the app-op mode that the
 * grant reads. The second test covers No and each refusal, a cancelled settings screen and a
 * denied storage permission, each ending in its own toast.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

    /** The device's MediaStore, the host's part: it keeps the inserted row and answers its type. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The last inserted values. It is null until insert runs, so getType called before any
         * insert would throw.
         */
        ContentValues row;

        @Override public boolean onCreate() { return true; }
        /**
         * Returns the caller's table Uri with "1" appended; the first test rebuilds this same Uri
         * to compare it with the default ringtone.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { row = values; return Uri.withAppendedPath(uri, "1"); }
        @Override public String getType(Uri uri) { return row.getAsString(MediaStore.MediaColumns.MIME_TYPE); }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The write-settings grant, as the device's settings screen gives or refuses it. */
    static void writeSettings(int mode) {
        // Sets the op for this process's uid and package, the pair looked up when the app checks
        // its own grant.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), mode);
    }

    static AlertDialog confirm(PlayActivity play) {
        // Clearing first means the read after this click sees only activities the dialog flow
        // starts.
        shadowOf(play).clearNextStartedActivities();
        play.tvSetRingtone.performClick();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void yesCopiesTheSoundAndMakesItTheDefaultRingtone() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        PlayActivity play = tapRow(launchHome(), 1);
        // MODE_ERRORED means no grant, so Yes must first open the settings screen for a result.
        writeSettings(AppOpsManager.MODE_ERRORED);
        confirm(play).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent grant = shadowOf(play).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());

        // The mode is switched before the result arrives, as it would be after the user turned the
        // grant on in settings.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(play).receiveResult(grant, Activity.RESULT_OK, null);
        // Once the grant holds, the activity asks for WRITE_EXTERNAL_STORAGE with code 12345, and
        // the test then delivers the answer itself.
        assertEquals(12345, shadowOf(play).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        play.onRequestPermissionsResult(12345, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        File copy = new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/sound_ringtone.mp3");
        try (InputStream raw = app().getResources().openRawResource(R.raw.mummy)) {
            // The copy must match row 1's raw mummy sound byte for byte.
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        assertEquals(copy.getAbsolutePath(), media.row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(media.row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // The default ringtone must be the Uri the provider's insert returned: the content Uri for
        // the copy's path plus "1".
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()), "1"),
                RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE));
        assertEquals("Set ringtone successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noDoesNothingAndEachRefusedGrantEndsInItsFailureToast() throws Exception {
        PlayActivity play = tapRow(launchHome(), 1);
        writeSettings(AppOpsManager.MODE_ERRORED);
        confirm(play).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // No must start nothing and show no toast.
        assertNull(shadowOf(play).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        confirm(play).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Cancelling the settings screen while the mode is still MODE_ERRORED ends in the failure
        // toast.
        shadowOf(play).receiveResult(shadowOf(play).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Set ringtone failed.", ShadowToast.getTextOfLatestToast());

        writeSettings(AppOpsManager.MODE_ALLOWED);
        confirm(play).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        play.onRequestPermissionsResult(12345, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Write external storage denied. You can not set sound as ringtone.", ShadowToast.getTextOfLatestToast());
        // A denied storage permission must leave no copy behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/sound_ringtone.mp3").exists());
    }
}
