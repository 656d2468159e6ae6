package com.ralrirex.app_advertise.Banners;

/**
 * A custom medium rectangle is the same house ad page as a custom banner, in the larger
 * container the caller gives.
 */
public class CustomMediumRectangleAdsClass extends CustomBannerAdsClass {
}
