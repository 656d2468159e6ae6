package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A native ad slot on a screen or in a list row, filled from the medium rectangle waterfall.
 */
public class NativeAds extends MediumRectangleAds {

    public NativeAds(Activity activity, ImageView placeholder, RelativeLayout container) {
        super(activity, placeholder, container);
    }
}
