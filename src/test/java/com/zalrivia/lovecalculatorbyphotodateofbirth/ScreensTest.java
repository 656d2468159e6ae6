/*
 * Exercises each screen of the love calculator through real clicks and views, opening activities
 * with AppDriver and following navigation through the starts they request. No panel is started and
 * resetAds empties the ad lists before each test, so every tap that passes through the ad queue
 * starts its screen at once and started() can read it without settling. Results are read from
 * Constants.INTENT_RESULT, a static the calculate screen fills, and from the views of the screen
 * opened next. Lists are measured and laid out by hand so their rows exist as children to inspect.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.Constants;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.IOUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The love calculator's screens, run as a user would with no ad configuration loaded, so the ad
 * queue lets every tap through at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Empties the ad library's static lists, so no configuration left by another test class
        // holds a start back behind an ad.
        AppDriver.resetAds();
    }

    private static Intent started() {
        return AppDriver.startedNow();
    }

    /**
     * For a class inside the app's package the short class name keeps a leading dot, for example
     * ".WindowSMS"; removing the dots gives "WindowSMS" to compare.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getShortClassName().replace(".", "");
    }

    /**
     * Fills both names on a fresh calculate screen, taps Go, and opens the result screen from the
     * start that tap requested. Along the way the calculation writes Constants.INTENT_RESULT and,
     * while tracking is on, adds a history entry.
     */
    private WindowResult calculate(String name1, String name2) throws Exception {
        WindowCalculate calculate = AppDriver.open(WindowCalculate.class);
        ((EditText) calculate.findViewById(R.id.edtName1)).setText(name1);
        ((EditText) calculate.findViewById(R.id.edtName2)).setText(name2);
        calculate.findViewById(R.id.btnGo).performClick();
        return AppDriver.open(started());
    }

    /**
     * An explicit measure and a layout at 480 by 4000 pixels creates the row views, tall enough
     * that getChildAt reaches every row these tests read.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        WindowStart home = AppDriver.open(WindowStart.class);
        // its own header carries the title and the Menu button: no action bar above it
        assertNull(home.getSupportActionBar());
        // The two arrays run in parallel: tile i must start screens[i], and each start is taken by
        // started() before the next click.
        int[] tiles = {R.id.imgstart, R.id.text, R.id.nav_settings, R.id.nav_history};
        String[] screens = {"WindowCalculate", "WindowSMS", "WindowSettings", "WindowHistory"};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], screen(started()));
        }
    }

    @Test
    public void calculateOpensTheResultWithAComputedPercentageAndAQuote() throws Exception {
        WindowResult result = calculate("Alice", "Bob");

        // 'Alice' and 'Bob' add up to 753 in char codes: 53 %
        assertEquals(53, Constants.INTENT_RESULT.getPercentage());
        // The quote is drawn from the sms string array; the test checks only that it belongs to
        // the array, since which entry is picked is not fixed.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.sms)).contains(Constants.INTENT_RESULT.getNote()));
        assertEquals("Alice\nBob", text(result.getWindow().getDecorView(), R.id.txtName));
        assertEquals(Constants.INTENT_RESULT.getNote(), text(result.getWindow().getDecorView(), R.id.txtQuotes));
    }

    @Test
    public void anEmptyNameSetsAnErrorAndOpensNothing() {
        WindowCalculate calculate = AppDriver.open(WindowCalculate.class);
        ((EditText) calculate.findViewById(R.id.edtName2)).setText("Bob");
        calculate.findViewById(R.id.btnGo).performClick();

        assertEquals("Please enter your name", ((EditText) calculate.findViewById(R.id.edtName1)).getError().toString());
        assertNull(started());
    }

    @Test
    public void resultCountsUpThenTellsTheCommentAndSharesIt() throws Exception {
        WindowResult result = calculate("Alice", "Bob");
        // Each settle moves the looper on by 3 seconds, and two give the count-up time to reach 53
        // and post the comment toast and the vibration.
        AppDriver.settle();
        AppDriver.settle();

        assertEquals("53", text(result.getWindow().getDecorView(), R.id.txtResult));
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Charming!", text(toast, R.id.txtToast));
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        result.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser, and the send intent itself travels inside it as EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Charming!\nAlice + Bob = 53%\n \"" + Constants.INTENT_RESULT.getNote()));
    }

    @Test
    public void aPredefinedPairInEitherOrderGivesItsStoredResult() throws Exception {
        // The pair is saved as Bob and Alice but calculated as Alice and Bob, so the lookup has to
        // match either order; because 99 differs from the computed 53, seeing it shows the stored
        // value won.
        WindowAddNewPair add = AppDriver.open(WindowAddNewPair.class);
        ((EditText) add.findViewById(R.id.edtName1)).setText("Bob");
        ((EditText) add.findViewById(R.id.edtName2)).setText("Alice");
        ((EditText) add.findViewById(R.id.edtPer)).setText("99");
        ((EditText) add.findViewById(R.id.edtNote)).setText("Meant to be");
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());

        calculate("Alice", "Bob");
        assertEquals(99, Constants.INTENT_RESULT.getPercentage());
        assertEquals("Meant to be", Constants.INTENT_RESULT.getNote());
    }

    @Test
    public void historyKeepsCalculationsNewestFirstUntilCleared() throws Exception {
        // Each calculation is recorded; the later pair takes the first row, and the earlier Alice
        // and Bob pair shows its 53% in the second.
        calculate("Alice", "Bob");
        calculate("Carol", "Dave");

        WindowHistory history = AppDriver.open(WindowHistory.class);
        RecyclerView list = laidOut((RecyclerView) history.findViewById(R.id.listHistory));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Carol", text(list.getChildAt(0), R.id.txtName1));
        assertEquals("=53%", text(list.getChildAt(1), R.id.txtPer));

        // Clear asks for confirmation first: the list hides and the empty-state scroll view shows
        // only after the positive button and a settle.
        shadowOf(history).clickMenuItem(R.id.action_clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.scroll).getVisibility());
    }

    @Test
    public void turningTrackingOffInSettingsStopsHistory() throws Exception {
        WindowSettings settings = AppDriver.open(WindowSettings.class);
        CheckBox track = settings.findViewById(R.id.chkAutoHistory);
        assertTrue(track.isChecked());
        // The click alone stores the choice, since a newly opened settings screen reads it back
        // unchecked.
        track.performClick();
        assertEquals(false, ((CheckBox) AppDriver.open(WindowSettings.class).findViewById(R.id.chkAutoHistory)).isChecked());

        // With tracking off this calculation adds nothing, so history opens in its empty state.
        calculate("Alice", "Bob");
        WindowHistory history = AppDriver.open(WindowHistory.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.scroll).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.listHistory).getVisibility());

        settings.findViewById(R.id.btnPredefined).performClick();
        assertEquals("ScreenPredefined", screen(started()));
    }

    @Test
    public void quotesListEveryQuoteAndATapSharesIt() throws Exception {
        WindowSMS sms = AppDriver.open(WindowSMS.class);
        RecyclerView list = laidOut((RecyclerView) sms.findViewById(R.id.listSms));
        String[] quotes = app.getResources().getStringArray(R.array.sms);
        assertEquals(quotes.length, list.getAdapter().getItemCount());
        HashSet<String> shown = new HashSet<>();
        // Only laid-out children are collected, so matching the full set also shows that every
        // quote fits in the laid-out height.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(text(list.getChildAt(i), R.id.txtSms));
        }
        assertEquals(new HashSet<>(Arrays.asList(quotes)), shown);

        String quote = text(list.getChildAt(2), R.id.txtSms);
        // The row's share control opens WindowShare with the quote filled in; since no image was
        // passed, the image view stays gone.
        list.getChildAt(2).findViewById(R.id.hghgh).performClick();
        WindowShare share = AppDriver.open(started());
        assertEquals(quote, ((EditText) share.findViewById(R.id.edtShare)).getText().toString());
        assertEquals(View.GONE, share.findViewById(R.id.imgShare).getVisibility());

        // the user's edits are what is shared
        ((EditText) share.findViewById(R.id.edtShare)).setText(quote + " Yours, Ann");
        share.findViewById(R.id.btnShare).performClick();
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(quote + " Yours, Ann"));
    }

    @Test
    public void aLoadedImageIsSharedWithTheText() throws Exception {
        File png = new File(app.getCacheDir(), "pair.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The text shared alongside an image comes from the static Constants.INTENT_SMS, not from
        // the intent, so it is set before the screen opens.
        Constants.INTENT_SMS = "Two hearts";
        WindowShare share = AppDriver.open(new Intent(app, WindowShare.class)
                .putExtra(Constants.INTENT_IMAGE, Uri.fromFile(png).toString()));
        // The image arrives only after background work, so the loop settles and sleeps for up to
        // about ten seconds until its view turns visible.
        for (int i = 0; i < 500 && share.findViewById(R.id.imgShare).getVisibility() != View.VISIBLE; i++) {
            AppDriver.settle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, share.findViewById(R.id.imgShare).getVisibility());

        share.findViewById(R.id.btnShare).performClick();
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Two hearts", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addingAPairChecksEachFieldThenListsItSortedAndDeletesOnConfirm() throws Exception {
        WindowAddNewPair add = AppDriver.open(WindowAddNewPair.class);
        // Checks run names first, then the percentage; each failed save shows a toast and leaves
        // the screen open.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtName1)).setText("Zoe");
        ((EditText) add.findViewById(R.id.edtName2)).setText("Adam");
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter percentage", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        // a percentage that is not a whole number asks again and saves nothing
        ((EditText) add.findViewById(R.id.edtPer)).setText("1.5");
        ((EditText) add.findViewById(R.id.edtNote)).setText("Sweet");
        // The toast count is taken before the click, so a new toast is proven rather than the one
        // left by the previous failure being read again.
        int toasts = ShadowToast.shownToastCount();
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please enter percentage", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        ((EditText) add.findViewById(R.id.edtPer)).setText("70");
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());

        add = AppDriver.open(WindowAddNewPair.class);
        ((EditText) add.findViewById(R.id.edtName1)).setText("Bob");
        ((EditText) add.findViewById(R.id.edtName2)).setText("Alice");
        ((EditText) add.findViewById(R.id.edtPer)).setText("90");
        ((EditText) add.findViewById(R.id.edtNote)).setText("Forever");
        add.findViewById(R.id.btnSave).performClick();

        ScreenPredefined predefined = AppDriver.open(ScreenPredefined.class);
        RecyclerView list = laidOut((RecyclerView) predefined.findViewById(R.id.listPredefined));
        // Pairs are listed sorted by first name, so Bob, though added second, comes before Zoe.
        assertEquals("Bob", text(list.getChildAt(0), R.id.txtName1));
        assertEquals("Zoe", text(list.getChildAt(1), R.id.txtName1));

        // Tapping a row asks whether to delete it; after confirming and settling, the list is laid
        // out again so the remaining row, Zoe, becomes child 0.
        list.getChildAt(0).findViewById(R.id.main).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Zoe", text(list.getChildAt(0), R.id.txtName1));

        shadowOf(predefined).clickMenuItem(R.id.action_add);
        assertEquals("WindowAddNewPair", screen(started()));
    }

    @Test
    public void drawerItemsOpenScreensShareTheAppAndRate() {
        WindowCalculate calculate = AppDriver.open(WindowCalculate.class);
        NavigationView nav = calculate.findViewById(R.id.nav_view);
        // Each drawer item must start the screen at the same index in screens, and each start is
        // taken before the next item is run.
        int[] items = {R.id.nav_sms, R.id.nav_history, R.id.nav_settings};
        String[] screens = {"WindowSMS", "WindowHistory", "WindowSettings"};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i], screen(started()));
        }

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing the app goes through a chooser whose inner send text includes Constants.APP_URL.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(Constants.APP_URL));

        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        // Rate requests the store page whose id is the app's package name.
        assertEquals("market://details?id=com.zalrivia.lovecalculatorbyphotodateofbirth", started().getDataString());
    }

    @Test
    public void eachScreenReportsUncaughtExceptionsThenHandsThemOn() throws Exception {
        // The default handler and IOUtils.systemHandler are global, so both are saved here and put
        // back in finally; otherwise they would carry into later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler system = IOUtils.systemHandler;
        final List<Throwable> handedOn = new ArrayList<>();
        // Points systemHandler at a collector, so every exception handed on is recorded in
        // handedOn and the test keeps running.
        IOUtils.systemHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn.add(e);
            }
        };
        try {
            // The null entry stands for the result screen, reached through calculate because it
            // opens from the calculate screen's start, which makes six screens in all.
            for (Class<? extends Activity> screen : Arrays.asList(WindowStart.class, WindowCalculate.class,
                    WindowSettings.class, WindowAddNewPair.class, WindowShare.class, null)) {
                if (screen == null) {
                    calculate("Ann", "Ben");
                } else {
                    AppDriver.open(screen);
                }
                // The current default handler is the one the screen just opened installed, so
                // calling it directly sends one exception through that screen's handler.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("lost the names"));
            }
            int reported = 0;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // Counts the log lines holding both "crash" and the exception message; six screens
                // give six reports.
                reported += item.msg.contains("crash") && item.msg.contains("lost the names") ? 1 : 0;
            }
            assertEquals(6, reported);
            // each crash goes on to the process's own handler, which ends the process
            assertEquals(6, handedOn.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            IOUtils.systemHandler = system;
        }
    }
}
