package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

import com.galsato.rainsounds.rainmusic.relaxrainsounds.helper.CountDownTimerClass;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.SoundService;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystem;

/**
 * Starts the app as Android does: Robolectric has made the manifest's application, and the
 * activity is the one the manifest names for MAIN/LAUNCHER. The rest is the host's part: media
 * the player knows, services started and bound when the app asks.
 */
public class Launcher {
    /** Every MediaPlayer the app made, in order. */
    static final List<MediaPlayer> players = new ArrayList<>();
    /** The SoundService of the last player opened. */
    static ServiceController<SoundService> sound;
    /** The last player opened. */
    static ActivityController<PlayActivity> player;

    /** What the tests' promo API answers to api.php; while null it answers 404, no ad. */
    static String promoAnswer;
    /** The paths the promo API was asked for. */
    static final List<String> promoRequests = new ArrayList<>();
    static HttpServer promo;

    /** The promo API the app is pointed at, on this machine, under the tests' control. */
    static String promoUrl() throws Exception {
        if (promo == null) {
            promo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            promo.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                promoRequests.add(path);
                byte[] body = path.endsWith("api.php") ? (promoAnswer == null ? null : promoAnswer.getBytes())
                        : Files.readAllBytes(Paths.get("stubs/promo/ad.png"));
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) {
                        out.write(body);
                    }
                }
            });
            promo.start();
            System.setProperty("promo.base.url", "http://127.0.0.1:" + promo.getAddress().getPort() + "/");
        }
        return System.getProperty("promo.base.url");
    }

    /** Lets the main looper run until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ActivityController<? extends Activity> launch() throws Exception {
        // The host runs AsyncTask work at once; its result still comes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        CountDownTimerClass.isRunning = false;
        if (System.getProperty("promo.base.url") == null) {
            promoUrl(); // tests: the app asks the tests' promo API; the start names its own
        }
        promoRequests.clear();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle();
        return controller;
    }

    public static MainActivity launchHome() throws Exception {
        return (MainActivity) launch().get();
    }

    /** Taps the list row at position and opens the player it starts, with its SoundService. */
    static PlayActivity tapRow(MainActivity main, int position) {
        sound = Robolectric.buildService(SoundService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), SoundService.class), sound.get().onBind(null));
        main.lv_menu.performItemClick(row(main.lv_menu, position), position, main.lv_menu.getItemIdAtPosition(position));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The start command comes before the bind's connection, as on a device: this runs as soon
        // as the player's creation lets the main looper run. The host also lists the bind
        // (BIND_AUTO_CREATE) as a start: that one is not a second start.
        new Handler(Looper.getMainLooper()).post(() -> {
            sound.withIntent(shadowOf(app()).getNextStartedService()).startCommand(0, 1);
            shadowOf(app()).clearStartedServices();
        });
        player = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        idle();
        return player.get();
    }

    /** Starts the service the app asked for next, as Android would. */
    static <T extends android.app.Service> ServiceController<T> startService(Class<T> type) {
        return Robolectric.buildService(type, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
    }

    /** Installs an app whose activity views links of the given scheme; the host then checks starts. */
    static void installViewer(String scheme) throws Exception {
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(scheme);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        shadowOf(app()).checkActivities(true);
    }

    /** The class of the service the app stopped last. */
    static String lastStoppedService() {
        Intent last = null;
        for (Intent next; (next = shadowOf(app()).getNextStoppedService()) != null; ) {
            last = next;
        }
        return last == null ? null : last.getComponent().getClassName();
    }

    /** Opens the timer dialog from the button given and taps the row at position. */
    static void pickTimer(View button, int position) {
        button.performClick();
        idle();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.lv_timer), position).performClick();
        idle();
    }

    /** The list's row at position, scrolled into view. */
    static View row(ListView list, int position) {
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Lets the host's clock run, a second at a time, firing each alarm that falls due. */
    static void runClock(int seconds) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
                if (alarm.getTriggerAtMs() <= ShadowSystem.currentTimeMillis()) {
                    alarms.fireAlarm(alarm);
                    idle();
                }
            }
        }
    }
}
