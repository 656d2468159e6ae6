package com.ralrirex.app_advertise.Banners;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;

/**
 * Shows a custom (house) ad in a banner container: the panel's page for the ad, in place of the
 * placeholder.
 */
public class CustomBannerAdsClass {

    public void showDialog(AppCompatActivity activity, ImageView placeholder, RelativeLayout container, String view_id) {
        WebView webView = new WebView(activity);
        webView.loadUrl(CustomIntertitialAdvertiseActivity.view_url(new PrefManager_data(activity).getApp_id(), view_id));
        container.removeAllViews();
        container.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        placeholder.setVisibility(View.GONE);
    }
}
