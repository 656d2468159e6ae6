package com.ralrirex.app_advertise.Intertial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.BuildConfig;
import com.ralrirex.app_advertise.R;

/**
 * The custom (house) interstitial. The intent's text is "appId,custId", as
 * IntertialAds.changeActivity1 sends it; the panel's page for that ad fills the screen until Close.
 */
public class CustomIntertitialAdvertiseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_intertitial);

        String[] ids = getIntent().getStringExtra(Intent.EXTRA_TEXT).split(",");
        WebView webView = findViewById(R.id.webCustomAd);
        webView.loadUrl(view_url(ids[0], ids[1]));

        findViewById(R.id.btnCloseAd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The panel page of one house ad, e.g. app 4, ad 7: BASE + "single.php?app_id=4&id=7".
     */
    public static String view_url(String app_id, String view_id) {
        return BuildConfig.BASE + BuildConfig.VIEW_PHP + "?app_id=" + app_id + "&id=" + view_id;
    }
}
