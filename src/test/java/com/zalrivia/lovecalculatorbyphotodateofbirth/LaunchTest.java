/*
 * Launches from the splash with the panel answering, with it absent, with it serving a cut-off
 * file, and offline. Each case checks that home is the start requested and what ad configuration
 * ends up in the preferences and in the ad library's static lists. Every test resets those lists
 * first and stops any panel afterwards, so nothing from one launch carries into the next.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import panel.PanelServer;

/**
 * Launch from the splash: the ad configuration comes from the panel when it answers, and the app
 * reaches the home screen in every case.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Built on the application context, so after the launch it reads whatever the splash stored.
     */
    private final PrefManager_data data = new PrefManager_data(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        AppDriver.resetAds();
    }

    @After
    public void tearDown() {
        AppDriver.stopPanel();
    }

    /**
     * The panel request runs in the background, so nextStarted settles and polls for up to ten
     * seconds; once it has handed over to home, the splash must be finishing.
     */
    private static void launchEndsOnHome() throws Exception {
        WindowSplash splash = AppDriver.open(WindowSplash.class);
        Intent next = AppDriver.nextStarted();
        assertEquals(WindowStart.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withThePanelUpTheConfigurationIsStoredThenHomeOpens() throws Exception {
        AppDriver.startPanel();
        launchEndsOnHome();

        assertEquals("4", data.getApp_id());
        assertEquals("true", data.getApp_Admb_Inter_ads());
        assertEquals("true", data.getApp_Cust_Medium_rectangle_ads());
        assertEquals(3, data.getList_Counter());
        assertEquals(1, data.getList_ad_Type());
        assertEquals(1, data.getBack_Counter());
        // The parsed waterfall lands in the static lists: only counts per ad type and a few
        // entries of the interstitial slots are checked, not the whole file.
        assertEquals(4, AllDataList.list_intertial_ads.size());
        assertEquals(2, AllDataList.list_intertial_ads.get(1).getType_pList().size());
        assertEquals("fb_inter", AllDataList.list_intertial_ads.get(1).getType_pList().get(1).getAdvertise_ob().getAdv_name());
        assertEquals("7", AllDataList.list_intertial_ads.get(0).getType_pList().get(0).getView_id());
        assertEquals(5, AllDataList.list_Banner_ads.size());
        assertEquals(5, AllDataList.list_medium_rectangle_ads.size());
        assertEquals(2, AllDataList.list_reward_video_ads.size());

        // The privacy text is stored after navigation has already happened, so it is polled for up
        // to 250 × 20 ms = 5 s before its start is checked.
        for (int i = 0; i < 250 && data.get_string(PrefManager_data.PRIVACY).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(data.get_string(PrefManager_data.PRIVACY).startsWith("This app stores"));
    }

    @Test
    public void withThePanelDownHomeOpensWithNoAds() throws Exception {
        // With nothing on the port the request fails, yet home still opens; no interstitial slot
        // is loaded and the flag reads "false".
        launchEndsOnHome();
        assertEquals(0, AllDataList.list_intertial_ads.size());
        assertEquals("false", data.getApp_Admb_Inter_ads());
    }

    @Test
    public void offlineHomeOpensAtOnce() {
        // Offline, the splash finishes during setup and home is already pending, so startedNow
        // finds it without any settling.
        AppDriver.offline();
        WindowSplash splash = AppDriver.open(WindowSplash.class);
        assertTrue(splash.isFinishing());
        assertEquals(WindowStart.class.getName(), AppDriver.startedNow().getComponent().getClassName());
        assertEquals(0, AllDataList.list_intertial_ads.size());
    }

    @Test
    public void aConfigurationThatDoesNotParseStoresNothing() throws Exception {
        // the flags are fine, the waterfall is cut short
        String good = new String(Files.readAllBytes(new File("stubs/panel/app_4.json").toPath()), "UTF-8");
        // Cutting the text just before "banner_ads" keeps the keys that come earlier but leaves
        // the JSON unterminated, so the document as a whole fails to parse.
        Files.write(folder.getRoot().toPath().resolve("app_4.json"), good.substring(0, good.indexOf("\"banner_ads\"")).getBytes("UTF-8"));
        HttpServer broken = PanelServer.start(80, folder.getRoot());
        try {
            launchEndsOnHome();
        } finally {
            broken.stop(0);
        }
        // Even the app id and the flags that came before the cut are not stored: a failed parse
        // leaves every value empty or "false".
        assertEquals("", data.getApp_id());
        assertEquals("false", data.getApp_Admb_Inter_ads());
        assertEquals(0, AllDataList.list_intertial_ads.size());
    }
}
