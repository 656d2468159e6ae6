/*
 * Holds the lowercase strings that pick a network in a waterfall entry's adv_name, grouped by ad
 * format. There are five each for interstitial, banner and medium rectangle, and four for reward
 * video, which has no custom entry.
 */
package com.ralrirex.app_advertise.AddUtils_1;

/**
 * Network names as the panel's configuration sends them in each waterfall entry ("adv_name").
 * The ad classes compare them with equalsIgnoreCase. "Startup" is the Appodeal network.
 */
public class AdvertiseConstant {
    /**
     * Each value follows the pattern network_format, for example "admob_inter". The Java names use
     * the prefixes Admb, Applovin, Fb, Cust and Startup.
     */
    public static final String Admb_Inter = "admob_inter";
    public static final String Applovin_Inter = "applovin_inter";
    public static final String Fb_Inter = "fb_inter";
    public static final String Cust_Inter = "custom_inter";
    public static final String Startup_Inter = "appodeal_inter";

    public static final String Admb_Banner = "admob_banner";
    public static final String Applovin_Banner = "applovin_banner";
    public static final String Fb_Banner = "fb_banner";
    public static final String Cust_Banner = "custom_banner";
    public static final String Startup_Banner = "appodeal_banner";

    public static final String Admb_Medium_Rectangle = "admob_medium_rectangle";
    public static final String Applovin_Medium_Rectangle = "applovin_medium_rectangle";
    public static final String Fb_Medium_Rectangle = "fb_medium_rectangle";
    public static final String Cust_Medium_Rectangle = "custom_medium_rectangle";
    /**
     * Only this constant carries an _ads suffix in its Java name. Its string still follows the
     * network_format pattern.
     */
    public static final String Startup_Medium_Rectangle_ads = "appodeal_medium_rectangle";

    /**
     * Reward video has no custom constant, and its Appodeal constant is named Appodeal_ rather
     * than Startup_ as in the other three formats.
     */
    public static final String Admb_Reward_Video = "admob_reward_video";
    public static final String Applovin_Reward_Video = "applovin_reward_video";
    public static final String Fb_Reward_Video = "fb_reward_video";
    public static final String Appodeal_Reward_Video = "appodeal_reward_video";
}
