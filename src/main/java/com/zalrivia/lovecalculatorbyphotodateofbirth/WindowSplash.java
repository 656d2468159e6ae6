/*
 * Launch screen that first applies the saved or device language, then picks the next step based on
 * connectivity. Without a connection it opens WindowStart at once and finishes. With a connection
 * it probes a host on a background AsyncTask. If the probe completes, control goes to LaunchSplash
 * along with pre_data; if it throws, the screen falls back to WindowStart. pre_data is assigned
 * before the task starts because onPostExecute reads it.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.LaunchSplash;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.ads_data_parcels;
import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.openMenu.PopUpClick;

import java.net.InetAddress;
import java.util.Locale;

public class WindowSplash extends AppCompatActivity{

    CheckNetworkConnection connectionCheck;
public static int advertise_size;
    MaxInterstitialAd applovinInterstitialAd;
    PrefManager_data pre_data;
    public static ads_data_parcels ads_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When the stored language is the empty string, the device's default language code is
        // saved first, so the call below always applies a stored value.
        if (new AppPrefs(WindowSplash.this).getLanguage().equals("")) {
            new AppPrefs(WindowSplash.this).setLanguage(Locale.getDefault().getLanguage());
        }
        PopUpClick.changeLanguage(WindowSplash.this, new AppPrefs(WindowSplash.this).getLanguage());


        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        connectionCheck = new CheckNetworkConnection(WindowSplash.this);
        pre_data=new PrefManager_data(WindowSplash.this);
        if (connectionCheck.isConnectingToInternet()) {
            new PanelReachableTask().execute();
        }
        else{
            startActivity(new Intent(WindowSplash.this,WindowStart.class));
            finish();
        }
    }

    class PanelReachableTask extends AsyncTask<Void, Void, Boolean> {

        private Exception exception;

        /**
         * Runs off the main thread, where Android does not allow network calls. The result is true
         * whenever neither the name lookup nor the 3000 ms probe throws; the boolean that
         * isReachable returns does not change it.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                InetAddress.getByName("adpanel.example").isReachable(3000);
                return true;
            } catch (Exception e) {
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean isReachable) {

            // Runs on the UI thread. In the success branch this activity is not finished here;
            // LaunchSplash receives WindowStart.class as its target and handles the navigation.
            if (isReachable) {
                   LaunchSplash.get_ad_data(pre_data,WindowSplash.this,WindowStart.class);
                   LaunchSplash.privacy_about(pre_data,WindowSplash.this);
            } else {
                // finish removes the splash from the back stack, so Back from WindowStart does not
                // return here.
                startActivity(new Intent(WindowSplash.this, WindowStart.class));
                finish();

            }

        }
    }

}
