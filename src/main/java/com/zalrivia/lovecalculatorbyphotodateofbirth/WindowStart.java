/*
 * Home screen with four buttons that open WindowCalculate, WindowSMS, WindowSettings and
 * WindowHistory. Each button opens its screen only after IntertialAds.AdShowQue calls its dismiss
 * listener. onCreate wires the buttons, stores this activity in the static
 * IntertialAds.newContext, installs a process-wide crash handler that reports to YandexMetrica,
 * logs a screen event and loads a native ad into rl_native_ad. onResume stores the context again.
 * The Back button goes through BackAdShowQue to ExitActivity instead of closing the screen.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.ExitActivity;
import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.openMenu.PopUpClick;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.IOUtils;
import com.yandex.metrica.YandexMetrica;

public class WindowStart extends AppCompatActivity{

    CheckNetworkConnection connectionCheck;

    RelativeLayout imgstart;
    RelativeLayout text;
    RelativeLayout nav_settings;
    RelativeLayout nav_history;
    RelativeLayout rl_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        // initView must run after setContentView, because findViewById finds views only once the
        // layout is inflated.
        initView();

        connectionCheck = new CheckNetworkConnection(WindowStart.this);

        // newContext is a static field on IntertialAds that holds one context. It is set here and
        // again in onResume so it points at this screen whenever this screen is showing.
        IntertialAds.newContext = WindowStart.this;




        // The previous handler comes from IOUtils.systemHandler, not from
        // Thread.getDefaultUncaughtExceptionHandler. Each uncaught throwable's message is sent to
        // YandexMetrica both as an event and as an error named "crash", and the throwable is then
        // passed to that handler if it is not null. Because the handler is the default, it covers
        // every thread in the process.
        final Thread.UncaughtExceptionHandler systemHandler = IOUtils.systemHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                if (systemHandler != null) systemHandler.uncaughtException(t, e);
            }
        });


        // Reports an event named after this class's simple name, WindowStart, each time onCreate
        // runs.
        YandexMetrica.getReporter(this, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(getClass().getSimpleName());


        RelativeLayout can_nativebanner = findViewById(R.id.rl_native_ad);
        ImageView ivForSmall = findViewById(R.id.img_native);

        // The native ad is given the image view and container from this layout; the created object
        // is not kept in a field.
        new NativeAds(this, ivForSmall, can_nativebanner);
    }

    private void initView() {
        imgstart = findViewById(R.id.imgstart);
        text = findViewById(R.id.text);
        nav_settings = findViewById(R.id.nav_settings);
        nav_history = findViewById(R.id.nav_history);

        imgstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The target screen starts only inside onAddDismissListener, so navigation waits
                // for the ad flow to call back, and nothing opens if it never does. The other
                // three buttons follow the same pattern.
                IntertialAds.AdShowQue(0, WindowStart.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        startActivity(new Intent(WindowStart.this, WindowCalculate.class));
                    }
                });

            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntertialAds.AdShowQue(0, WindowStart.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        startActivity(new Intent(WindowStart.this, WindowSMS.class));
                    }
                });

            }
        });

        nav_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntertialAds.AdShowQue(0, WindowStart.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        startActivity(new Intent(WindowStart.this, WindowSettings.class));
                    }
                });

            }
        });

        nav_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntertialAds.AdShowQue(0, WindowStart.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        startActivity(new Intent(WindowStart.this, WindowHistory.class));
                    }
                });

            }
        });


        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the popup menu anchored at the tapped view, passing the app name, the
                // preferences and this app's package name.
                PopUpClick.OpenPopUp(WindowStart.this, view, getResources().getString(R.string.app_name), new AppPrefs(WindowStart.this), "com.zalrivia.lovecalculatorbyphotodateofbirth");
            }
        });
    }



    @Override
    public void onBackPressed() {
        YandexMetrica.getReporter(this, "YOUR_YANDEX_METRICA_API_KEY").reportEvent("Back To ExitActivity From " + getClass().getSimpleName());


        IntertialAds.BackAdShowQue(0, this, "", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                startActivity(new Intent(WindowStart.this, ExitActivity.class));
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so newContext points at this screen again after
        // another screen has been showing.
        IntertialAds.newContext = WindowStart.this;
    }

}
