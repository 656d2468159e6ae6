package com.zalrivia.lovecalculatorbyphotodateofbirth;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import panel.PanelServer;

/**
 * Does the host's part for the tests and the start runner: the panel stand-in, the main looper,
 * and opening the activity an Intent names, as Android would.
 */
public final class AppDriver {
    private static HttpServer panel;

    private AppDriver() {
    }

    public static void startPanel() throws IOException {
        panel = PanelServer.start(80, new File("stubs/panel"));
    }

    public static void stopPanel() {
        if (panel != null) {
            panel.stop(0);
            panel = null;
        }
    }

    /** The ad library keeps its waterfalls and positions in static fields: start each test clean. */
    public static void resetAds() {
        AllDataList.inter_ad_counter = 0;
        AllDataList.banner_ad_counter = 0;
        AllDataList.medium_rectangle_ad_counter = 0;
        AllDataList.reward_ad_counter = 0;
        AllDataList.list_intertial_ads = new ArrayList<>();
        AllDataList.list_Banner_ads = new ArrayList<>();
        AllDataList.list_medium_rectangle_ads = new ArrayList<>();
        AllDataList.list_reward_video_ads = new ArrayList<>();
    }

    public static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, delayed tasks included (ad stand-ins post their callbacks). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The activity start the app asked for, with no waiting: null if there is none yet. */
    public static Intent startedNow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity start the app asked for, waiting up to 10 s for background work. */
    public static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            settle();
            Intent intent = startedNow();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        fail("no activity was started");
        return null;
    }

    /** Launches from the splash, as the launcher does, and opens the screen it moves on to. */
    public static <T extends Activity> T launch() throws Exception {
        open(WindowSplash.class);
        return open(nextStarted());
    }

    /** Opens the activity the Intent names, through create, start and resume. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }
}
