/*
 * Robolectric tests of the bundled ad library driven through AppDriver. Before each test, the ad
 * state is reset, the panel is started and the home screen is launched. A PrefManager_data on that
 * screen lets tests overwrite stored flags and counters between steps, and tearDown stops the
 * panel. The checks cover list and screen native slots, the back-press exit screen, the home menu,
 * the custom interstitial, banner and rectangle waterfalls, and reward-video counting.
 */
package com.ralrirex.app_advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.BannerAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.MediumRectangleAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.RewardVideoAds;
import com.ralrirex.app_advertise.AddUtils_1.ExitActivity;
import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;
import com.zalrivia.lovecalculatorbyphotodateofbirth.AppDriver;
import com.zalrivia.lovecalculatorbyphotodateofbirth.WindowSMS;
import com.zalrivia.lovecalculatorbyphotodateofbirth.WindowSettings;
import com.zalrivia.lovecalculatorbyphotodateofbirth.WindowStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The bundled ad library's own parts, with the panel's configuration loaded as at launch.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    private WindowStart home;
    private PrefManager_data data;

    @Before
    public void launch() throws Exception {
        // The ad state is reset and the panel started before launch, because launching loads the
        // configuration as at app start.
        AppDriver.resetAds();
        AppDriver.startPanel();
        home = AppDriver.launch();
        data = new PrefManager_data(home);
    }

    @After
    public void tearDown() {
        AppDriver.stopPanel();
    }

    /** A slot is filled when its container holds an ad view beside the placeholder. */
    private static boolean filled(View container) {
        // The cast is unchecked, so the view passed must be a ViewGroup. Any child that is not an
        // ImageView counts as an ad, because the placeholder is an ImageView.
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (!(group.getChildAt(i) instanceof ImageView)) {
                return true;
            }
        }
        return false;
    }

    private RecyclerView quotes() {
        // A new WindowSMS opens on every call, so settings changed between calls take effect in
        // the new list.
        RecyclerView list = AppDriver.open(WindowSMS.class).findViewById(R.id.listSms);
        AppDriver.settle();
        return list;
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void listRowsAndScreensGetNativeSlotsAsConfigured() {
        assertTrue(filled(home.findViewById(R.id.rl_native_ad)));

        RecyclerView list = quotes();
        for (int row = 0; row < 7; row++) {
            View item = list.getChildAt(row);
            // With the loaded configuration, rows 0, 3 and 6 show the native slot and the others
            // hide it, while the native banner slot stays hidden.
            assertEquals("row " + row, row % 3 == 0 ? View.VISIBLE : View.GONE, item.findViewById(R.id.rl_native).getVisibility());
            assertEquals(View.GONE, item.findViewById(R.id.rl_native_banner).getVisibility());
        }
        assertTrue(filled(list.getChildAt(3).findViewById(R.id.rl_native_ad)));

        // List ad type 2 switches the ad rows to the native banner slot, so row 6 shows a filled
        // banner instead.
        data.set_int(PrefManager_data.LIST_AD_TYPE, 2);
        list = quotes();
        assertEquals(View.VISIBLE, list.getChildAt(6).findViewById(R.id.rl_native_banner).getVisibility());
        assertTrue(filled(list.getChildAt(6).findViewById(R.id.rl_native_banner_ad)));

        // A list counter of 0 gives no ad row at all, row 0 included.
        data.set_int(PrefManager_data.LIST_COUNTER, 0);
        list = quotes();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rl_native).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rl_native_banner).getVisibility());

        // When offline, the settings screen hides its native placeholder image.
        AppDriver.offline();
        WindowSettings settings = AppDriver.open(WindowSettings.class);
        assertEquals(View.GONE, settings.findViewById(R.id.img_native).getVisibility());
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        // A back counter of 0 makes the first back press on home go straight to ExitActivity.
        data.set_int(PrefManager_data.BACK_COUNTER, 0);
        home.onBackPressed();
        Intent exit = AppDriver.startedNow();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        ExitActivity stay = AppDriver.open(ExitActivity.class);
        stay.findViewById(R.id.btnStay).performClick();
        assertTrue(stay.isFinishing());
        // startedNow returns null, which shows that Stay finished the screen without starting
        // another.
        assertNull(AppDriver.startedNow());

        ExitActivity leave = AppDriver.open(ExitActivity.class);
        leave.findViewById(R.id.btnExit).performClick();
        assertTrue(leave.isFinishing());
    }

    private void choose(int item) {
        home.findViewById(R.id.menu).performClick();
        // The popup is not tapped. Instead, the test takes the latest menu and calls its item
        // listener through the shadow with the chosen item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem menuItem = menu.getMenu().findItem(item);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menuItem);
    }

    @Test
    public void homeMenuRatesSharesShowsPrivacyAndChangesLanguage() {
        choose(R.id.menu_rate);
        // The market URI is the one recorded, so the web fallback was not taken.
        assertEquals("market://details?id=com.zalrivia.lovecalculatorbyphotodateofbirth", AppDriver.startedNow().getDataString());

        choose(R.id.menu_share);
        // The chooser carries the send intent in EXTRA_INTENT, and the shared text is read from
        // there.
        Intent send = AppDriver.startedNow().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Love Calculator\nhttps://play.google.com/store/apps/details?id=com.zalrivia.lovecalculatorbyphotodateofbirth",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // PRIVACY is written directly, so the dialog's text does not depend on privacy_about's
        // thread having finished.
        data.set_string(PrefManager_data.PRIVACY, "We keep nothing.");
        choose(R.id.menu_privacy);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals("We keep nothing.", ((TextView) privacy.findViewById(android.R.id.message)).getText().toString());

        choose(R.id.menu_language);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of LANGUAGES is "fr". The click both stores the code and changes the locale
        // of the home screen's resources.
        languages.getListView().performItemClick(null, 1, 1);
        assertEquals("fr", new AppPrefs(home).getLanguage());
        assertEquals("fr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void customInterstitialShowsTheHouseAdUntilClosed() {
        // "4,7" is the appId,custId pair the activity splits at the comma. The expected page is
        // view_url for app 4 and ad 7 under this build's panel base.
        Intent intent = new Intent(home, CustomIntertitialAdvertiseActivity.class).putExtra(Intent.EXTRA_TEXT, "4,7");
        CustomIntertitialAdvertiseActivity ad = Robolectric.buildActivity(CustomIntertitialAdvertiseActivity.class, intent).setup().get();
        WebView page = ad.findViewById(R.id.webCustomAd);
        assertEquals("http://panel.example/app/single.php?app_id=4&id=7", shadowOf(page).getLastLoadedUrl());

        ad.findViewById(R.id.btnCloseAd).performClick();
        assertTrue(ad.isFinishing());
    }

    /**
     * Builds a container that holds only a placeholder and lets the ad class fill it. It returns
     * the last child's loaded address for a house-ad WebView, or else its class name, so the
     * results of several fills can be told apart.
     */
    private String fill(Activity activity, boolean banner) {
        RelativeLayout container = new RelativeLayout(activity);
        ImageView placeholder = new ImageView(activity);
        container.addView(placeholder);
        if (banner) {
            new BannerAds(activity, placeholder, container);
        } else {
            new MediumRectangleAds(activity, placeholder, container);
        }
        AppDriver.settle();
        assertTrue(filled(container));
        View ad = container.getChildAt(container.getChildCount() - 1);
        return ad instanceof WebView ? shadowOf((WebView) ad).getLastLoadedUrl() : ad.getClass().getName();
    }

    @Test
    public void bannersAndRectanglesWalkTheirWaterfallsIncludingTheHouseAd() {
        WindowSettings screen = AppDriver.open(WindowSettings.class);
        for (boolean banner : new boolean[] {true, false}) {
            java.util.Set<String> shown = new java.util.HashSet<>();
            for (int i = 0; i < 5; i++) {
                shown.add(fill(screen, banner));
            }
            // Five fills give five different results, so each request moves to a new entry. One of
            // the results is the house ad for app 4 and ad 8.
            assertEquals(5, shown.size());
            assertTrue(shown.contains("http://panel.example/app/single.php?app_id=4&id=8"));
        }

        // With every flag set to "false" no network is tried, and the banner hides its placeholder
        // instead of filling the container.
        for (String flag : PrefManager_data.FLAGS) {
            data.set_string(flag, "false");
        }
        ImageView placeholder = new ImageView(screen);
        new BannerAds(screen, placeholder, new RelativeLayout(screen));
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void rewardVideoReportsTheRewardAndFailuresAsDescribed() {
        // A one-element array lets the anonymous listener increment a count that the test can
        // read.
        final int[] rewards = {0};
        RewardVideoAds.setOnCloseListener(new RewardVideoAds.OnCloseListener() {
            @Override
            public void onAdsEarnedRewardClick() {
                rewards[0]++;
            }

            @Override
            public void onAdsCloseClick() {
            }
        });
        // slot 1: Audience Network loads, Appodeal shows and rewards
        RewardVideoAds.AdShowQue(home);
        AppDriver.settle();
        assertEquals(1, rewards[0]);
        // slot 0 only starts loads, then slot 1 shows the loaded Audience Network ad
        RewardVideoAds.AdShowQue(home);
        AppDriver.settle();
        assertEquals(2, rewards[0]);

        // with every network off each request fails with a dialog; the fourth failure rewards
        for (String flag : PrefManager_data.FLAGS) {
            data.set_string(flag, "false");
        }
        // fail_request_count is set to 0 so this part counts its failures from zero.
        RewardVideoAds.fail_request_count = 0;
        for (int i = 0; i < 3; i++) {
            RewardVideoAds.AdShowQue(home);
            AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
            // Each of the first three requests shows the failure dialog, which is dismissed before
            // the next request.
            assertEquals("Unable to load ad", ((TextView) failed.findViewById(R.id.alertTitle)).getText().toString());
            failed.dismiss();
        }
        // Three failures add no reward.
        assertEquals(2, rewards[0]);
        RewardVideoAds.AdShowQue(home);
        // The fourth request raises the count to 3 right away, without calling settle.
        assertEquals(3, rewards[0]);
    }
}
