/*
 * Wraps one private SharedPreferences file that stores the loaded ad configuration. LaunchSplash
 * writes through set_string and set_int using the key constants and FLAGS, and the getters read
 * the same keys back with fixed defaults. Writes use apply, so the value is visible in memory at
 * once and reaches disk later. New instances on the same file name see the same data, because
 * Context returns one SharedPreferences per name within a process.
 */
package com.ralrirex.app_advertise.AddUtils_1.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad configuration LaunchSplash loads from the panel. Each network flag is kept under its
 * getter's name as the string "true" or "false" ("false" until loaded); the list counter, list ad
 * type and back counter are ints (0 until loaded).
 */
public class PrefManager_data {
    /**
     * These are the 20 keys LaunchSplash copies from the configuration's flags object, and the
     * tests loop over them to turn every network off. Each entry must equal the string inside its
     * getter below, mixed case included (for example App_fb_banner_ads against App_Fb_Inter_ads).
     * Otherwise stored values and getters no longer meet.
     */
    public static final String[] FLAGS = {
            "App_Admb_Inter_ads", "App_Applovin_Inter_ads", "App_Fb_Inter_ads",
            "App_Cust_Inter_ads", "App_Startup_Inter_ads", "App_Admb_Banner_ads",
            "App_Applovin_banner_ads", "App_fb_banner_ads", "App_Cust_Banner_ads",
            "App_Startup_Banner_ads", "App_Admb_Medium_Rectangle_ads", "App_Applovin_Medium_Rectangle_ads",
            "App_Fb_Medium_Rectangle_ads", "App_Cust_Medium_rectangle_ads", "App_Startup_Medium_Rectangle_ads",
            "App_Admb_Reward_Video_ads", "App_Applovin_Reward_Video_ads", "App_Fb_Reward_Video_ads",
            "App_Startup_Reward_Video_ads", "App_web_inter",
    };
    /**
     * APP_ID is the string key read by getApp_id. LIST_COUNTER, LIST_AD_TYPE and BACK_COUNTER hold
     * ints, and PRIVACY holds the text that privacy_about stores.
     */
    public static final String APP_ID = "App_id";
    public static final String LIST_COUNTER = "List_Counter";
    public static final String LIST_AD_TYPE = "List_ad_Type";
    public static final String BACK_COUNTER = "Back_Counter";
    public static final String PRIVACY = "Privacy";

    private SharedPreferences preferences;

    public PrefManager_data(Context context) {
        // This file is separate from the one AppPrefs uses, so the ad configuration and the chosen
        // language never share keys.
        preferences = context.getSharedPreferences("app_advertise_data", Context.MODE_PRIVATE);
    }

    public void set_string(String key, String value) {
        // apply returns before the disk write, but a read straight after already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }

    public void set_int(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String get_string(String key) {
        // Missing keys read as "". An app id or privacy text that was never loaded therefore comes
        // back empty rather than null.
        return preferences.getString(key, "");
    }

    private String get_flag(String key) {
        // Flags default to the text "false", not a boolean, so callers compare strings.
        return preferences.getString(key, "false");
    }

    public String getApp_Admb_Inter_ads() {
        // Each flag getter is a fixed-key read through get_flag, and its key has to stay equal to
        // the matching FLAGS entry.
        return get_flag("App_Admb_Inter_ads");
    }

    public String getApp_Applovin_Inter_ads() {
        return get_flag("App_Applovin_Inter_ads");
    }

    public String getApp_Fb_Inter_ads() {
        return get_flag("App_Fb_Inter_ads");
    }

    public String getApp_Cust_Inter_ads() {
        return get_flag("App_Cust_Inter_ads");
    }

    public String getApp_Startup_Inter_ads() {
        return get_flag("App_Startup_Inter_ads");
    }

    public String getApp_Admb_Banner_ads() {
        return get_flag("App_Admb_Banner_ads");
    }

    public String getApp_Applovin_banner_ads() {
        return get_flag("App_Applovin_banner_ads");
    }

    public String getApp_fb_banner_ads() {
        return get_flag("App_fb_banner_ads");
    }

    public String getApp_Cust_Banner_ads() {
        return get_flag("App_Cust_Banner_ads");
    }

    public String getApp_Startup_Banner_ads() {
        return get_flag("App_Startup_Banner_ads");
    }

    public String getApp_Admb_Medium_Rectangle_ads() {
        return get_flag("App_Admb_Medium_Rectangle_ads");
    }

    public String getApp_Applovin_Medium_Rectangle_ads() {
        return get_flag("App_Applovin_Medium_Rectangle_ads");
    }

    public String getApp_Fb_Medium_Rectangle_ads() {
        return get_flag("App_Fb_Medium_Rectangle_ads");
    }

    public String getApp_Cust_Medium_rectangle_ads() {
        return get_flag("App_Cust_Medium_rectangle_ads");
    }

    public String getApp_Startup_Medium_Rectangle_ads() {
        return get_flag("App_Startup_Medium_Rectangle_ads");
    }

    public String getApp_Admb_Reward_Video_ads() {
        return get_flag("App_Admb_Reward_Video_ads");
    }

    public String getApp_Applovin_Reward_Video_ads() {
        return get_flag("App_Applovin_Reward_Video_ads");
    }

    public String getApp_Fb_Reward_Video_ads() {
        return get_flag("App_Fb_Reward_Video_ads");
    }

    public String getApp_Startup_Reward_Video_ads() {
        return get_flag("App_Startup_Reward_Video_ads");
    }

    public String getApp_web_inter() {
        return get_flag("App_web_inter");
    }

    public String getApp_id() {
        // Returns "" until a configuration with app_id is stored. Until then, house ad page
        // addresses built from it carry an empty app id.
        return get_string(APP_ID);
    }

    public int getList_Counter() {
        // 0 before any load. LaunchSplash also stores 0 when the configuration leaves the field
        // out, so the two cases cannot be told apart.
        return preferences.getInt(LIST_COUNTER, 0);
    }

    public int getList_ad_Type() {
        return preferences.getInt(LIST_AD_TYPE, 0);
    }

    public int getBack_Counter() {
        return preferences.getInt(BACK_COUNTER, 0);
    }
}
