/*
 * Main screen where two names are entered and a love percentage and note are worked out, with a
 * navigation drawer leading to the SMS, history and settings screens and to rating and sharing.
 * init wires up the toolbar, drawer and fields and opens a UserDAO for predefined pairs and a
 * HistoryDAO for past results; onDestroy closes both. A click on btnGo checks both names, and then
 * calculate uses a stored pair's percentage and note, or IOUtils.calculate with a random quote
 * from the sms string array. The result may be written to history, is placed in the static
 * Constants.INTENT_RESULT, and WindowResult is started from the ad listener callback.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zalrivia.lovecalculatorbyphotodateofbirth.Db.HistoryDAO;
import com.zalrivia.lovecalculatorbyphotodateofbirth.Db.UserDAO;
import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.Constants;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.IOUtils;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.PreferenceManager;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.openMenu.PopUpClick;
import com.yandex.metrica.YandexMetrica;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class WindowCalculate extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private Context mContext;
    private EditText mEdtName1, mEdtName2;

    private DrawerLayout mDrawerLayout;

    private UserDAO mUserDAO;
    private TextView mTxtName1, mTxtName2;

    // Array List to store all the sms.
    private ArrayList<String> mListSms;
    // Record of the user tracking history.
    private HistoryDAO mHistoryDAO;
    // Shared Preference, here we are only intending to store Track History
    private PreferenceManager mPreferenceManager;



    RelativeLayout rl_ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);

        mContext = this;

        // init has to come first: it sets the toolbar as the support action bar and opens the DAOs
        // that calculate uses.
        init();

        IntertialAds.newContext=this;
        final Thread.UncaughtExceptionHandler systemHandler = IOUtils.systemHandler;
        // As on the add-pair form, this replaces the process-wide default handler. Each crash
        // message is reported to YandexMetrica and then passed to IOUtils.systemHandler when that
        // is not null.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                if (systemHandler != null) systemHandler.uncaughtException(t, e);
            }
        });
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());
        RelativeLayout rl_native_ad = findViewById(R.id.rl_native_ad);
        ImageView img = findViewById(R.id.img_native);

        new NativeAds(WindowCalculate.this, img, rl_native_ad);


    }

    private void init() {
        // Navigation Drawer Layout
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mDrawerLayout = findViewById(R.id.drawer_layout);

        // The toggle draws the drawer icon on the toolbar. syncState matches the icon to whether
        // the drawer is open, so it is called after the listener is set.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item clicks arrive in onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        mEdtName1 = findViewById(R.id.edtName1);
        mEdtName2 = findViewById(R.id.edtName2);
        mTxtName1 = findViewById(R.id.txtName1);
        mTxtName2 = findViewById(R.id.txtName2);
        mEdtName1.setLongClickable(false);
        mEdtName2.setLongClickable(false);

        mDrawerLayout = findViewById(R.id.drawer_layout);

        mListSms = new ArrayList<>();

        mPreferenceManager = new PreferenceManager(mContext);

        // Typeface
        Typeface tf = Typeface.createFromAsset(getAssets(), Constants.FONT_INPUT);
        // Only the two name inputs get the font loaded from the assets path in
        // Constants.FONT_INPUT.
        mEdtName1.setTypeface(tf);
        mEdtName2.setTypeface(tf);

        // Both DAOs share one try block, so if mUserDAO.open throws SQLException, mHistoryDAO is
        // created but its open call is skipped.
        try {
            mUserDAO = new UserDAO(mContext);
            mHistoryDAO = new HistoryDAO(mContext);

            mUserDAO.open();
            mHistoryDAO.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The name fields are cleared each time the screen becomes visible, including on return
        // from WindowResult, so a new pair starts from empty boxes.
        mEdtName1.setText("");
        mEdtName2.setText("");
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Otherwise it finishes this screen directly, with no ad
        // or analytics event.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finish();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // SMS, history, settings and rate act only inside the ad listener callback, while share
        // runs at once with no ad.
        if (id == R.id.nav_sms) {
            IntertialAds.AdShowQue(0, WindowCalculate.this, "", new IntertialAds.OnAdsListener() {
                @Override
                public void onAddDismissListener() {
                    startActivity(new Intent(WindowCalculate.this, WindowSMS.class));
                }
            });

        } else if (id == R.id.nav_history) {
            IntertialAds.AdShowQue(0, WindowCalculate.this, "", new IntertialAds.OnAdsListener() {
                @Override
                public void onAddDismissListener() {
                    startActivity(new Intent(WindowCalculate.this, WindowHistory.class));
                }
            });

        } else if (id == R.id.nav_settings) {
            IntertialAds.AdShowQue(0, WindowCalculate.this, "", new IntertialAds.OnAdsListener() {
                @Override
                public void onAddDismissListener() {
                    startActivity(new Intent(WindowCalculate.this, WindowSettings.class));
                }
            });
        } else if (id == R.id.nav_rate) {

            IntertialAds.AdShowQue(0, WindowCalculate.this, "", new IntertialAds.OnAdsListener() {
                @Override
                public void onAddDismissListener() {
                    PopUpClick.rate(WindowCalculate.this, "com.zalrivia.lovecalculatorbyphotodateofbirth");
                }
            });
        } else if (id == R.id.nav_share) {
            IOUtils.appShare(mContext);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed for every item, whatever the ad does.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so the drawer shows it as selected.
        return true;
    }


    /**
     * Holds the last trimmed names read in onClick; calculate receives them as parameters.
     */
    String name1, name2;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnGo) {
            name1 = mEdtName1.getText().toString().trim();
            name2 = mEdtName2.getText().toString().trim();

            // An empty name puts an error on its own field instead of showing a toast. name1 is
            // checked first, so when both are empty only the first field is marked.
            if (TextUtils.isEmpty(name1)) {
                mEdtName1.setError("Please enter your name");

            } else if (TextUtils.isEmpty(name2)) {
                mEdtName2.setError("Please enter partner's name");

            } else {

                calculate(name1, name2);
            }
        }
    }

    /**
     * Looks up the name pair among the predefined pairs saved in the database.
     * If the pair exists, its percentage and note are used; otherwise the percentage
     * is calculated from the names and a random quote is used as the note.
     * The result is stored in history when tracking is enabled and then shown in the result window.
     */
    public void calculate(String name1, String name2) {
        try {
            int per = Constants.DEFAULT_PER;
            // The random quote is drawn before the lookup and kept only when no stored pair
            // matches.
            String note = getQuote();

            ArrayList<User> list = getUserFromPredefined(name1, name2);

            // When several stored rows match, only the first row's percentage and note are used; a
            // null or empty result falls through to IOUtils.calculate.
            if (list != null && list.size() > 0) {
                per = list.get(0).getPercentage();
                note = list.get(0).getNote();
            } else {
                per = IOUtils.calculate(name1, name2);
                Log.d("test", "Calculated Result" + per);
            }

            // Save user inputs in History
            // User note
            User user = new User();
            user.setName1(name1);
            user.setName2(name2);
            user.setNote(note);
            user.setPercentage(per);

            // Track History, if allowed then store inputs.
            if (mPreferenceManager.getTrackHistory()) {
                // With tracking off the result is still shown; only the history row is skipped.
                mHistoryDAO.createHistory(user);
            }

            // Pass the result to the Result window.
            Constants.INTENT_RESULT = user;

            // WindowResult gets the result through the static Constants.INTENT_RESULT set above,
            // not through Intent extras, so that field must be set before the activity starts.
            IntertialAds.AdShowQue(0, WindowCalculate.this, "", new IntertialAds.OnAdsListener() {
                @Override
                public void onAddDismissListener() {
                    startActivity(new Intent(WindowCalculate.this, WindowResult.class));
                }
            });
        } catch (Exception e) {
            // An exception in the lookup, calculation or history write is only printed, and
            // WindowResult is then not started.
            e.printStackTrace();
        }
    }

    /**
     * This method will check pair from SQLite database.
     */
    private ArrayList<User> getUserFromPredefined(String name1, String name2) {
        // Returns whatever the DAO returns; calculate handles both a null and an empty list.
        return mUserDAO.getAllNotes(name1, name2);
    }

    /**
     * Get a random quote from res-> array-> sms.
     */
    private String getQuote() {
        // Add all the sms to the array list.
        Collections.addAll(mListSms, getResources().getStringArray(R.array.sms));
        int max = mListSms.size();

        Random r = new Random();
        // nextInt(max) gives an index from 0 to max - 1, so with 12 quotes loaded it picks one of
        // indices 0 to 11. A max of 0 makes nextInt throw IllegalArgumentException, which
        // calculate catches.
        int randomId = r.nextInt(max);
        return mListSms.get(randomId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes both DAOs opened in init.
        mUserDAO.close();
        mHistoryDAO.close();
    }


    /**
     * Returns false as soon as one permission is not granted. A null context or null array skips
     * the check and returns true, and so does an empty array.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Points the shared static IntertialAds.newContext back at this screen each time it
        // returns to the front.
        IntertialAds.newContext=this;
    }
}
