package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A native banner slot in a list row, filled from the banner waterfall.
 */
public class NativeBannerAds extends BannerAds {

    public NativeBannerAds(Activity activity, ImageView placeholder, RelativeLayout container) {
        super(activity, placeholder, container);
    }
}
