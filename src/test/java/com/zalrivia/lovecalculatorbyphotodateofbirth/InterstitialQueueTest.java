/*
 * Drives the home screen's tiles against the panel and checks which activity start each tap asks
 * for, taking the ad library's log lines as proof of loads and dismissals. Each test launches
 * afresh through the splash, with the ad library's static lists and counters reset before the
 * panel starts, so the walk over slots always begins at the same place. The log is cleared after
 * launch, so only events caused by the test's own taps count. The panel is stopped after each test
 * so the next launch can bind its port again.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Navigation through the interstitial queue with the panel's configuration loaded: the waterfall
 * loads ads through the network stand-ins, shows them on a later request, and the screen opens
 * once the ad is dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialQueueTest {
    private WindowStart home;

    @Before
    public void launch() throws Exception {
        // Must run before the launch: the splash fills these static lists from the panel, and
        // entries or counters left by an earlier test would shift which slot each tap lands on.
        AppDriver.resetAds();
        AppDriver.startPanel();
        home = AppDriver.launch();
        // Drops the launch's own log lines, so logged sees only ad events caused by the taps
        // below.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        AppDriver.stopPanel();
    }

    /**
     * A substring match over every message, so "InterstitialAd_Loaded" matches the load event of
     * any network; the offline test relies on that.
     */
    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks a tile, runs the looper so posted ad callbacks and starts take place, then returns
     * the pending start without waiting, or null while an ad is still holding it back.
     */
    private Intent tap(int tile) {
        home.findViewById(tile).performClick();
        AppDriver.settle();
        return AppDriver.startedNow();
    }

    @Test
    public void tilesLoadAdsThenShowThemAndOpenTheScreenAfterwards() {
        // slot 1 loads AdMob and Audience Network, slot 2 AppLovin and Appodeal
        assertEquals(WindowCalculate.class.getName(), tap(R.id.imgstart).getComponent().getClassName());
        assertTrue(logged("Admob_InterstitialAd_Loaded"));
        assertEquals(WindowSMS.class.getName(), tap(R.id.text).getComponent().getClassName());
        assertTrue(logged("Applovin_InterstitialAd_Loaded"));

        // slot 3 shows the loaded AdMob ad: the screen opens only when it is dismissed
        home.findViewById(R.id.nav_settings).performClick();
        // Nothing is started yet because the start waits for the ad's dismiss callback, and that
        // callback only runs once the looper is settled.
        assertNull(AppDriver.startedNow());
        AppDriver.settle();
        assertTrue(logged("Admob_InterstitialAd_DismissedFullScreenContent"));
        assertEquals(WindowSettings.class.getName(), AppDriver.startedNow().getComponent().getClassName());

        // the walk wraps to slot 0, the custom ad, which opens over the screen (latest start first)
        Intent custom = tap(R.id.nav_history);
        assertEquals(CustomIntertitialAdvertiseActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("4,7", custom.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(WindowHistory.class.getName(), AppDriver.startedNow().getComponent().getClassName());
    }

    @Test
    public void backShowsTheBackAdBeforeClosingUnlessTheBackCounterIsZero() throws Exception {
        tap(R.id.imgstart);
        WindowSMS sms = AppDriver.open(tap(R.id.text));
        // With the back counter at 1 from the panel, back shows an ad first, and the activity
        // keeps running until settle runs the dismiss callback.
        sms.onBackPressed();
        assertFalse(sms.isFinishing());
        AppDriver.settle();
        assertTrue(logged("Admob_InterstitialAd_DismissedFullScreenContent"));
        assertTrue(sms.isFinishing());

        // A back counter of 0 written through the preferences makes the next back press finish the
        // screen at once, with no ad.
        new PrefManager_data(home).set_int(PrefManager_data.BACK_COUNTER, 0);
        WindowSettings settings = AppDriver.open(WindowSettings.class);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withEveryNetworkOffOrOfflineTilesOpenAtOnce() {
        PrefManager_data data = new PrefManager_data(home);
        // With every network flag "false", no network is enabled, so the queue starts the screen
        // synchronously and no settle is needed before reading it.
        for (String flag : PrefManager_data.FLAGS) {
            data.set_string(flag, "false");
        }
        home.findViewById(R.id.imgstart).performClick();
        assertEquals(WindowCalculate.class.getName(), AppDriver.startedNow().getComponent().getClassName());

        // Clearing the active network still lets the tap open its screen at once, and even after
        // settling no network logs a load.
        AppDriver.offline();
        home.findViewById(R.id.text).performClick();
        assertEquals(WindowSMS.class.getName(), AppDriver.startedNow().getComponent().getClassName());
        AppDriver.settle();
        assertFalse(logged("InterstitialAd_Loaded"));
    }
}
