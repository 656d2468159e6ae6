/*
 * Fetches two JSON documents over HTTP on background threads and stores what they hold.
 * get_ad_data parses the ad configuration into PrefManager_data (flags as strings, the app id,
 * three int counters) and into AllDataList's four static waterfalls, then moves to the UI thread
 * to open the next screen. privacy_about only stores the privacy text. Both read their response
 * through load_url, and get_ad_data builds each waterfall through load_waterfall. A caught
 * IOException or JSONException is logged, and get_ad_data still runs its navigation step
 * afterwards.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads this app's ad configuration and privacy data from the panel. Both requests run off the
 * main thread.
 */
public class LaunchSplash {

    /**
     * Fetches the configuration, stores the flags, counters and app id in PrefManager_data and
     * the four waterfalls in AllDataList, then opens next and finishes the splash. Any failure (no
     * answer, an error status, bad JSON) stores nothing, and the app still moves on.
     */
    public static void get_ad_data(final PrefManager_data prefManager_data, final Activity activity, final Class next) {
        // The work runs on a new, unjoined thread because Android rejects network calls on the
        // main thread, so the method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // load_url throws on any status but 200, so an error page never reaches the
                    // parser. A body that is not a JSON object throws JSONException here.
                    JSONObject data = new JSONObject(load_url(BuildConfig.API_BASE_URL));
                    // the waterfalls are parsed first, so bad JSON leaves the stored flags alone
                    List<adver_p> intertial = load_waterfall(data.getJSONArray("intertial_ads"));
                    List<adver_p> banner = load_waterfall(data.getJSONArray("banner_ads"));
                    List<adver_p> medium_rectangle = load_waterfall(data.getJSONArray("medium_rectangle_ads"));
                    List<adver_p> reward_video = load_waterfall(data.getJSONArray("reward_video_ads"));
                    // getJSONObject throws when "flags" is missing. That happens before anything
                    // is stored, so the earlier configuration stays in place.
                    JSONObject flags = data.getJSONObject("flags");

                    // Every key in FLAGS is written, including keys absent from the response. A
                    // missing one becomes "false", so a network left out by the panel is switched
                    // off rather than kept at its last loaded value.
                    for (String flag : PrefManager_data.FLAGS) {
                        prefManager_data.set_string(flag, flags.optString(flag, "false"));
                    }
                    // getString throws when app_id is missing. By then the flags above are already
                    // stored, while the counters and the four lists keep their old values.
                    prefManager_data.set_string(PrefManager_data.APP_ID, data.getString("app_id"));
                    // optInt gives 0 for a missing or non-numeric field, which is the same value
                    // the getters return before any load.
                    prefManager_data.set_int(PrefManager_data.LIST_COUNTER, data.optInt("list_counter"));
                    prefManager_data.set_int(PrefManager_data.LIST_AD_TYPE, data.optInt("list_ad_type"));
                    prefManager_data.set_int(PrefManager_data.BACK_COUNTER, data.optInt("back_counter"));
                    // The lists are replaced with new objects rather than filled in place, so code
                    // still holding an old list keeps walking that one.
                    AllDataList.list_intertial_ads = intertial;
                    AllDataList.list_Banner_ads = banner;
                    AllDataList.list_medium_rectangle_ads = medium_rectangle;
                    AllDataList.list_reward_video_ads = reward_video;
                } catch (IOException | JSONException e) {
                    Log.e("LaunchSplash", "ad configuration not loaded: " + e);
                }
                // startActivity and finish are posted to the UI thread. This step also runs after
                // a caught failure, so the splash moves on even when the panel is unreachable.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(activity, next));
                        activity.finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the privacy data and stores its text for the home menu's privacy item. It starts
     * and finishes nothing.
     */
    public static void privacy_about(final PrefManager_data prefManager_data, Activity activity) {
        // Same background pattern as get_ad_data but with no UI step. Until this thread stores the
        // text, get_string(PRIVACY) returns "".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject(load_url(BuildConfig.PRIVACY));
                    // getString throws when privacy_policy is missing, which leaves any earlier
                    // stored text unchanged.
                    prefManager_data.set_string(PrefManager_data.PRIVACY, data.getString("privacy_policy"));
                } catch (IOException | JSONException e) {
                    Log.e("LaunchSplash", "privacy data not loaded: " + e);
                }
            }
        }).start();
    }

    // Each slot is an array of entries: {"adv_name", "ad_key", "view_id", "apps"}.
    private static List<adver_p> load_waterfall(JSONArray slots) throws JSONException {
        // Outer index i is the slot and the inner array holds its ordered entries. For example,
        // [[a,b],[c]] gives two slots, holding two entries and one entry. An empty outer array
        // returns an empty list, which then replaces the stored waterfall.
        List<adver_p> list = new ArrayList<>();
        for (int i = 0; i < slots.length(); i++) {
            JSONArray entries = slots.getJSONArray(i);
            List<type_p> type_pList = new ArrayList<>();
            for (int j = 0; j < entries.length(); j++) {
                JSONObject entry = entries.getJSONObject(j);
                // adv_name is required, and getString throws without it. ad_key falls back to the
                // marker "NO KEY", and view_id and apps fall back to "0".
                adv_data advertise_ob = new adv_data(entry.getString("adv_name"), entry.optString("ad_key", "NO KEY"));
                type_pList.add(new type_p(advertise_ob, entry.optString("view_id", "0"), entry.optString("apps", "0")));
            }
            list.add(new adver_p(type_pList));
        }
        return list;
    }

    private static String load_url(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 5000 ms. A silent server therefore fails the connect within about five
        // seconds, and each stalled read within another five, instead of holding the thread.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            // getResponseCode sends the request. Any status other than 200, 204 included, becomes
            // an IOException that names the code and the URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("status " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body is read in 4096-byte chunks until read returns -1 at end of stream, so it
            // can be of any length.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // disconnect sits in finally, so the connection is released on the error-status path
            // as well.
            connection.disconnect();
        }
    }
}
