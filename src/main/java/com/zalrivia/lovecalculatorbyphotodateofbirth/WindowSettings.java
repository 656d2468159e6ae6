/*
 * Lets the user turn history tracking on or off and open the predefined screen. init binds the
 * checkbox to PreferenceManager: its state is read from getTrackHistory, and each click writes
 * isChecked back. Opening ScreenPredefined waits for the interstitial's dismiss callback. onCreate
 * also installs an AppMetrica crash handler, reports a screen event and loads a native ad. Back
 * navigation finishes only from the ad listener's dismiss callback.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrivia.lovecalculatorbyphotodateofbirth.util.PreferenceManager;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.IOUtils;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.safedk.android.utils.Logger;
import com.yandex.metrica.YandexMetrica;

public class WindowSettings extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private CheckBox mChkHistoryTrack;

    /**
     * Created in init and used again on every checkbox click.
     */
    PreferenceManager mPreferenceManager;
    RelativeLayout rl_ad;
    CheckNetworkConnection connectionCheck;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mContext = this;
        // Has to run before any click, since it creates mPreferenceManager, which onClick uses.
        init();

        connectionCheck=new CheckNetworkConnection(this);
        // Static context the ad class uses; onResume sets it again so it points at this screen.
        IntertialAds.newContext = this;

        // Replaces the process-wide default handler. It reports only the message, then hands the
        // crash on to the process's own handler.
        final Thread.UncaughtExceptionHandler systemHandler = IOUtils.systemHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {

                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                if (systemHandler != null) systemHandler.uncaughtException(t, e);

            }
        });

        // Reports an event named after this class.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());

        RelativeLayout rl_native_ad = findViewById(R.id.rl_native_ad);
        ImageView img_native = findViewById(R.id.img_native);

        new NativeAds(this, img_native, rl_native_ad);


    }

    /**
     * Init variables.
     */
    private void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mChkHistoryTrack = findViewById(R.id.chkAutoHistory);
        mChkHistoryTrack.setOnClickListener(this);
        mPreferenceManager = new PreferenceManager(mContext);
        // The box shows the stored value before the user touches it.
        mChkHistoryTrack.setChecked(mPreferenceManager.getTrackHistory());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both cases share this one listener; the switch tells them apart by view id.
            case R.id.btnPredefined:
                openPredefined();
                break;
            case R.id.chkAutoHistory:
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state that gets stored.
                mPreferenceManager.setTrackHistory(mChkHistoryTrack.isChecked());
                break;
        }
    }

    public void openPredefined() {

        // ScreenPredefined is started only from the listener's dismiss callback.
        IntertialAds.AdShowQue(0, this, "", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                startActivityLogged(WindowSettings.this, new Intent(WindowSettings.this, ScreenPredefined.class));
            }
        });

    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null.
    private static void startActivityLogged(WindowSettings activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/zalrivia/lovecalculatorbyphotodateofbirth/WindowSettings;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Starts from the given activity, so the new screen joins this task.
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntertialAds.newContext = this;
    }


    @Override
    public void onBackPressed() {

        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To WindowCalculate From " + getClass().getSimpleName());
        // finish runs only inside the listener's dismiss callback.
        IntertialAds.BackAdShowQue(0, this, "", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                finish();
            }
        });
    }


}
