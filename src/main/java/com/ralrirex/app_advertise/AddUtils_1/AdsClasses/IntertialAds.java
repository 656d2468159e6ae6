/*
 * Picks and shows one interstitial ad per request by walking a configured waterfall:
 * AllDataList.list_intertial_ads holds slots, and each slot holds entries that name an ad network
 * (AdMob, AppLovin MAX, Audience Network, Appodeal or an in-app custom screen) with a key.
 * AdShowQue or BackAdShowQue stores the caller's activity, listener and start index in static
 * fields. load_next_intertial then picks the slot from AllDataList.inter_ad_counter, and
 * load_next_data tries its entries in order, calling itself past any entry whose network is
 * switched off, has no key or has no ad loaded yet. A miss starts an asynchronous load, so that
 * network's ad is normally ready for a later request. All state is static and shared, so each new
 * request overwrites the previous one's activity, listener and counters, and
 * OnAdsListener.onAddDismissListener tells the caller to continue, either before an ad shows or
 * after it closes.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.yandex.metrica.YandexMetrica;

import java.util.List;

public class IntertialAds {
    /**
     * Loaded AdMob ad. It is set only by displayAdmobInter's onAdLoaded and cleared when the ad
     * fails to show; while it is null, load_next_data starts a load and moves on.
     */
    private static InterstitialAd AmInterstitialAd;
    /**
     * Current AppLovin MAX ad. Each loadApplovinInterstitialAd call replaces it with a new
     * instance, and load_next_data shows it only when isReady() is true.
     */
    public static MaxInterstitialAd ApplovinInterstitialAd;
    /**
     * Current Audience Network ad. Each loadFbInterstitialAd call replaces it, and load_next_data
     * shows it only when isAdLoaded() is true.
     */
    public static com.facebook.ads.InterstitialAd FbInterstitialAd;
    /**
     * Back-navigation setting read from PrefManager_data on each request. BackAdShowQue compares
     * it only with 0, which turns back ads off.
     */
    public static int backCount;
    /**
     * Toggle used by load_next_intertial when inter_ad_counter is exactly inter_count + 1. In that
     * state, alternate calls either load an entry or return without doing anything.
     */
    static int dismissCycleCount;
    /**
     * Index of the entry to try within the current slot's type_pList. load_next_data increments it
     * before handling an entry, so while an entry is handled it points one past that entry.
     */
    public static int request_count;
    public static int backTemp;
    public static int forwardTemp;
    /**
     * Set by load_next_data on every second pass through its out-of-range branch. With
     * inter_ad_counter at 0, it makes load_next_intertial either retry slot 0 once or stop and
     * call the listener.
     */
    public static boolean is_from_fun;
    public static boolean is_from_forawrd;
    /**
     * Slot index produced by the latest AdShowQue or BackAdShowQue call. It is reset to 0 when the
     * counter wraps or when the slot-0 retry runs.
     */
    public static int inter_count;
    /**
     * True only after an AdMob ad has been handed over to show. Every listener call in this class
     * sets it false first.
     */
    public static boolean inter_Show;
    /**
     * Activity used for loading, showing and launching. The loader methods also overwrite it with
     * their own activity argument.
     */
    static AppCompatActivity mContext;
    /**
     * Activity that hosts the progress dialog before AppLovin and Audience Network ads. Only
     * AdShowQue assigns it.
     */
    public static Activity newContext;
    static PrefManager_data prefManager_data;
    /**
     * Slot list taken from AllDataList on each request and indexed by
     * AllDataList.inter_ad_counter.
     */
    public static List<adver_p> intertial_list;
    public static OnAdsListener mOnAdsListener;
    /**
     * Dialog shown for about 500 ms before an AppLovin or Audience Network ad. The two paths share
     * it, and each show creates a new one.
     */
    static ProgressDialog progressDialog;
    /**
     * Caller's fail flag. When it equals FAIL, ignoring case, changeActivity finishes the caller
     * after launching the custom screen. It is set to empty once a network ad is shown.
     */
    private static String Fail;
    /**
     * Counts passes through load_next_data's out-of-range branch; its second pass sets
     * is_from_fun.
     */
    static int emptyCycleCount;

    /**
     * Entry point for a forward ad request. Each call advances AllDataList.inter_ad_counter by
     * one, so successive calls walk the slots of intertial_list, and inter_count keeps the value
     * this call produced. start_request_count is the entry inside the slot to start from. Without a
     * connection the listener is called at once and nothing loads.
     */
    public static void AdShowQue(int start_request_count, AppCompatActivity activity, String fail, OnAdsListener onAdsListener) {
        mContext = activity;
        // newContext is set here but not in BackAdShowQue, so a back request's progress dialog
        // uses the activity from the last forward call.
        newContext = activity;
        request_count = start_request_count;
        AllDataList.inter_ad_counter++;
        inter_count = AllDataList.inter_ad_counter;
        Fail = fail;
        prefManager_data = new PrefManager_data(mContext);
        intertial_list = AllDataList.list_intertial_ads;
        mOnAdsListener = onAdsListener;
        is_from_fun = false;
        backCount = new PrefManager_data(activity).getBack_Counter();
        CheckNetworkConnection connectionDetector = new CheckNetworkConnection(activity);
        if (connectionDetector.isConnectingToInternet()) {
            load_next_intertial();
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }
    }

    /**
     * Works like AdShowQue for back navigation. It also advances AllDataList.inter_ad_counter and
     * inter_count, but leaves newContext unchanged and skips loading entirely when the stored back
     * counter is 0. Any nonzero back counter loads on every back request, because only 0 is
     * tested.
     */
    public static void BackAdShowQue(int start_request_count, AppCompatActivity activity, String fail, OnAdsListener onAdsListener) {
        mContext = activity;
        request_count = start_request_count;
        AllDataList.inter_ad_counter++;
        inter_count = AllDataList.inter_ad_counter;
        Fail = fail;
        mOnAdsListener = onAdsListener;
        prefManager_data = new PrefManager_data(mContext);
        intertial_list = AllDataList.list_intertial_ads;
        is_from_fun = false;
        backCount = new PrefManager_data(activity).getBack_Counter();
        CheckNetworkConnection connectionDetector = new CheckNetworkConnection(activity);
        if (connectionDetector.isConnectingToInternet()) {
            // a back counter of 0 means no ad on back navigation
            if(backCount == 0){
                inter_Show = false;
                mOnAdsListener.onAddDismissListener();
            }
            else{
                load_next_intertial();
            }
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }
    }

    /**
     * Decides whether the current slot is tried. It ends with the listener when all four network
     * switches (AdMob, AppLovin, Audience Network and startup) are "false" or the list is empty;
     * the custom-ad switch is not part of that test. With inter_ad_counter past the end, it wraps
     * and reruns itself. For example, with 3 slots a counter of 3 becomes counter 0, inter_count 0
     * and request_count 0, so the start index passed by the caller is dropped.
     */
    public static void load_next_intertial() {
        if (prefManager_data.getApp_Admb_Inter_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Applovin_Inter_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Fb_Inter_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Startup_Inter_ads().equalsIgnoreCase("false")) {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        } else if (intertial_list.size() != 0) {
            if (AllDataList.inter_ad_counter < intertial_list.size()) {
                if (AllDataList.inter_ad_counter != 0) {
                    // The counter is one past inter_count. One call in two loads an entry; the
                    // other clears is_from_fun and the toggle and returns without loading or
                    // calling the listener.
                    if (AllDataList.inter_ad_counter == inter_count + 1) {
                        if (dismissCycleCount == 1) {
                            is_from_fun = false;
                            dismissCycleCount = 0;
                        } else {
                            dismissCycleCount = dismissCycleCount + 1;
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else {
                    // The counter is at 0 after load_next_data's second out-of-range pass. If
                    // inter_count is nonzero, slot 0 is retried once with inter_count cleared;
                    // otherwise the request ends with the listener. is_from_fun is cleared in both
                    // cases.
                    if (is_from_fun) {
                        if (inter_count != 0) {
                            inter_count = 0;
                            load_next_data();
                        } else {
                            inter_Show = false;
                            mOnAdsListener.onAddDismissListener();
                        }
                        is_from_fun = false;
                    } else {
                        load_next_data();
                    }
                }
            } else {
                // wrapped past the end of the list: restart from the beginning
                AllDataList.inter_ad_counter = 0;
                inter_count = 0;
                // request_count is reset as well, so after a wrap the slot is scanned from its
                // first entry.
                request_count = 0;
                is_from_fun = false;
                load_next_intertial();
            }
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }
    }

    /**
     * Tries entry request_count of slot inter_ad_counter and, whenever that entry cannot show now,
     * calls itself for the next entry. Recursion depth is bounded by the entries left in the slot;
     * once request_count reaches the slot size, it resets to 0 and the listener is called with
     * nothing shown. Example: in a slot [Admob, Fb] with no AdMob ad loaded and an Audience
     * Network ad loaded, Admob sets request_count to 1 and starts a load, then Fb sets it to 2,
     * calls the listener and shows the ad about a second later.
     */
    public static void load_next_data() {
        // Filled from the entry only for custom ads, and the custom branch is the only one that
        // reads them.
        String cust_id = "0";
        String apps = "0";
        // The slot index is checked again here because load_next_data recurses without going back
        // through load_next_intertial.
        if (AllDataList.inter_ad_counter < intertial_list.size()) {
            if (request_count < intertial_list.get(AllDataList.inter_ad_counter).getType_pList().size()) {
                adv_data advertise_ob = intertial_list
                        .get(AllDataList.inter_ad_counter)
                        .getType_pList()
                        .get(request_count)
                        .getAdvertise_ob();
                if (advertise_ob.getAdv_name()
                        .equalsIgnoreCase(AdvertiseConstant.Cust_Inter)) {
                    cust_id = intertial_list
                            .get(AllDataList.inter_ad_counter)
                            .getType_pList()
                            .get(request_count)
                            .getView_id();
                    apps = intertial_list
                            .get(AllDataList.inter_ad_counter)
                            .getType_pList()
                            .get(request_count)
                            .getApps();
                }
                if (advertise_ob.getAdv_name()
                        .equalsIgnoreCase(AdvertiseConstant.Admb_Inter)) {
                    // Incremented before any check, so every skip below moves on to the next
                    // entry.
                    request_count++;
                    if (prefManager_data.getApp_Admb_Inter_ads().equalsIgnoreCase("true")) {
                        // Entries whose key is the literal "NO KEY" are skipped here, as in every
                        // network branch.
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            // The load is asynchronous, so this request falls through to the next
                            // entry and the loaded ad serves a later request.
                            if (AmInterstitialAd == null) {
                                displayAdmobInter(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            } else {
                                // The listener is not called here; displayAdmobInter's dismiss
                                // callback calls it when the ad closes.
                                SpecialsBridge.interstitialAdShow(AmInterstitialAd, mContext);
                                inter_Show = true;
                                Fail = "";
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name()
                        .equalsIgnoreCase(AdvertiseConstant.Applovin_Inter)) {
                    request_count++;
                    if (prefManager_data.getApp_Applovin_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            // Same pattern as AdMob, except that an instance that exists but is
                            // not ready is replaced by a fresh load instead of being waited on.
                            if (ApplovinInterstitialAd == null) {
                                loadApplovinInterstitialAd(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            } else if (ApplovinInterstitialAd.isReady()) {
                                inter_Show = false;
                                mOnAdsListener.onAddDismissListener();
                                // show a short progress dialog, then the ad
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog is skipped when newContext is finishing; the
                                        // inner runnable still shows the ad.
                                        if (!newContext.isFinishing()) {
                                            progressDialog = new ProgressDialog(newContext);
                                            progressDialog.setMessage("Showing Ad...");
                                            progressDialog.setCancelable(false);
                                            progressDialog.show();
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The null and isShowing checks cover a dialog that
                                                // was skipped or is already closed.
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                ApplovinInterstitialAd.showAd();
                                            }
                                        }, 500);
                                        Fail = "";
                                    }
                                }, 500);
                            } else {
                                loadApplovinInterstitialAd(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name()
                        .equalsIgnoreCase(AdvertiseConstant.Fb_Inter)) {
                    request_count++;
                    if (prefManager_data.getApp_Fb_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            // Same flow as AppLovin. A load error leaves FbInterstitialAd non-null
                            // but not loaded, which leads to the reload branch below.
                            if (FbInterstitialAd == null) {
                                loadFbInterstitialAd(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            } else if (FbInterstitialAd.isAdLoaded()) {
                                inter_Show = false;
                                mOnAdsListener.onAddDismissListener();
                                Fail = "";
                                // show a short progress dialog, then the ad
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!newContext.isFinishing()) {
                                            progressDialog = new ProgressDialog(newContext);
                                            progressDialog.setMessage("Showing Ad...");
                                            progressDialog.setCancelable(false);
                                            progressDialog.show();
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                FbInterstitialAd.show();
                                            }
                                        }, 500);

                                        Fail = "";
                                    }
                                }, 500);
                            } else {
                                loadFbInterstitialAd(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name()
                        .equalsIgnoreCase(AdvertiseConstant.Cust_Inter)) {
                    // A custom entry opens CustomIntertitialAdvertiseActivity instead of a network
                    // ad, and the listener is called before the launch.
                    request_count++;
                    if (prefManager_data.getApp_Cust_Inter_ads().equalsIgnoreCase("true")) {
                        if (cust_id != null && apps != null) {
                            // A view id of "1" launches without the own-app check or the web
                            // switch.
                            if (cust_id.equals("1")) {
                                inter_Show = false;
                                mOnAdsListener.onAddDismissListener();
                                YandexMetrica.getReporter(mContext,
                                        "YOUR_APPMETRICA_API_KEY")
                                        .reportEvent(mContext.getClass().getSimpleName() + " -> "
                                                + "Custom_InterstitialAd_Loaded");

                                changeActivity(mContext, CustomIntertitialAdvertiseActivity.class, cust_id);
                            } else {
                                PrefManager_data manager_data = new PrefManager_data(mContext);
                                // request_count - 1 is the entry being handled, because
                                // request_count was already incremented. This reads the same apps
                                // value that was stored above.
                                String ap = intertial_list
                                        .get(AllDataList.inter_ad_counter)
                                        .getType_pList()
                                        .get(request_count-1)
                                        .getApps();
                                // skip custom ads that advertise this very app
                                if (ap.equals(manager_data.getApp_id())) {
                                    load_next_data();
                                } else {
                                    // With the web switch on, the screen opens only when a
                                    // connection is available; offline, the next entry is tried.
                                    if (prefManager_data.getApp_web_inter().equalsIgnoreCase("true")) {
                                        CheckNetworkConnection connectionDetector = new CheckNetworkConnection(mContext);
                                        if (connectionDetector.isConnectingToInternet()) {
                                            inter_Show = false;
                                            mOnAdsListener.onAddDismissListener();
                                            changeActivity(mContext, CustomIntertitialAdvertiseActivity.class, cust_id);
                                        } else {
                                            load_next_data();
                                        }
                                    } else {
                                        if (prefManager_data.getApp_Cust_Inter_ads().equalsIgnoreCase("true")) {
                                            inter_Show = false;
                                            mOnAdsListener.onAddDismissListener();
                                            YandexMetrica.getReporter(mContext,
                                                    "YOUR_APPMETRICA_API_KEY")
                                                    .reportEvent(mContext.getClass().getSimpleName() + " -> "
                                                            + "Custom_InterstitialAd_Loaded");

                                            changeActivity(mContext, CustomIntertitialAdvertiseActivity.class, cust_id);
                                        } else {
                                            load_next_data();
                                        }
                                    }
                                }
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                }
                else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Startup_Inter)) {
                    request_count++;
                    if (prefManager_data.getApp_Startup_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            String adkey = advertise_ob.getAd_key();
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                Appodeal.show(mContext, Appodeal.INTERSTITIAL);
                            } else {
                                // The entry's key is used as the Appodeal app key for
                                // initialization.
                                loadAppodeal_ads(mContext, adkey);
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                }
                else {
                    // Entries with unknown network names are skipped.
                    request_count++;
                    load_next_data();
                }
            } else {
                // The slot is exhausted with nothing shown: request_count goes back to 0 and the
                // caller continues without an ad.
                request_count = 0;
                inter_Show = false;
                mOnAdsListener.onAddDismissListener();
            }
        } else {
            // The counter is out of range for the list, so the scan resets to slot 0, entry 0, and
            // reruns the slot choice.
            AllDataList.inter_ad_counter = 0;
            request_count = 0;
            // emptyCycleCount goes from 0 to 1 on the first pass. On the second pass it sets
            // is_from_fun and goes back to 0 and then to 1, so every second pass sets the flag.
            if (emptyCycleCount == 1) {
                is_from_fun = true;
                emptyCycleCount = 0;
            }
            emptyCycleCount++;
            load_next_intertial();
        }
    }

    /**
     * Creates a new Audience Network ad for the key and starts loading it. Its listener only
     * reports events to AppMetrica, except on dismissal, where it loads a fresh ad with the same
     * key. The caller's listener is not called on dismissal because load_next_data called it
     * before showing. Load errors are only reported, and the unloaded instance stays in
     * FbInterstitialAd.
     */
    public static void loadFbInterstitialAd(final AppCompatActivity context, final String key) {
        mContext = context;
        FbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext,key);
        com.facebook.ads.InterstitialAdListener interstitialListener = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                YandexMetrica.getReporter(context,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() + " ->" + "Fb " + "onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                YandexMetrica.getReporter(context,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() + " ->" + "Fb " + "onInterstitialDismissed");
                // The reload uses mContext, the activity of the latest request, which may not be
                // the one that loaded this ad.
                loadFbInterstitialAd(mContext, key);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                YandexMetrica.getReporter(context,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() + " ->" + "Fb Inter" + " " + "onError" + "" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                YandexMetrica.getReporter(context,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() + " ->" + "Fb Inter" + " " + "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                YandexMetrica.getReporter(context,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() + " ->" + "Fb Inter" + " " + "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                YandexMetrica.getReporter(context,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() + " ->" + "Fb Inter" + " " + "onLoggingImpression");
            }
        };
        FbInterstitialAd.loadAd(FbInterstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialListener)
                .build());
    }

    /**
     * Launches cls with a SEND intent whose text is the app id and cust_id joined by a comma; for
     * example, app id 7 and view id 1 give "7,1". An empty cust_id launches nothing. The intent
     * starts from mContext, while context is the activity finished when Fail is FAIL. Fail must be
     * non-null here, since equalsIgnoreCase is called on it.
     */
    private static void changeActivity(Activity context, Class cls, String cust_id) {
        if (cust_id.length() > 0) {
            PrefManager_data prefManager_data = new PrefManager_data(mContext);
            Intent intent = new Intent(context, cls);
            String m = prefManager_data.getApp_id() + "," + cust_id;
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", m);
            intent.setType("text/plain");
            startAppCompatActivity(mContext, intent);
            if (Fail.equalsIgnoreCase("FAIL")) {
                ((AppCompatActivity) context).finish();
            }
        }
    }

    /**
     * Creates a new ApplovinInterstitialAd for the key and starts loading it; load_next_data shows
     * it only once isReady() is true. onAdHidden loads a fresh one with the same key and no
     * listener call, since the show path already called it.
     */
    public static void loadApplovinInterstitialAd(final AppCompatActivity activity, String key) {
        mContext = activity;
        // The Audience Network SDK initialization runs on every AppLovin load.
        AudienceNetworkAds.initialize(activity);
        ApplovinInterstitialAd = new MaxInterstitialAd(key, activity);
        ApplovinInterstitialAd.loadAd();
        ApplovinInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                YandexMetrica.getReporter(activity,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_InterstitialAd_Loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                YandexMetrica.getReporter(activity,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_InterstitialAd_Displayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                loadApplovinInterstitialAd(mContext, key);

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                YandexMetrica.getReporter(activity,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_InterstitialAd_AdClicked" + " -> " + "");
            }

            // A failed load is only reported. isReady() stays false, so the next request that
            // reaches an AppLovin entry replaces the instance.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                YandexMetrica.getReporter(activity,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_InterstitialAd_LoadFail" + " -> " + error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                YandexMetrica.getReporter(activity,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_InterstitialAd_DisplayFailed" + " -> " + error.getMessage());
            }
        });

    }

    /**
     * Starts an asynchronous AdMob load. Only onAdLoaded stores the ad in AmInterstitialAd and
     * attaches the full-screen callback that drives the listener and the next reload. A failed
     * load is only reported, and AmInterstitialAd is left as it was.
     */
    public static void displayAdmobInter(final AppCompatActivity activity, final String key) {
        InterstitialAd.load(activity, key, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                YandexMetrica.getReporter(activity,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_InterstitialAd_Loaded");
                AmInterstitialAd = interstitialAd;
                AmInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        YandexMetrica.getReporter(activity,
                                "YOUR_APPMETRICA_API_KEY")
                                .reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_InterstitialAd_FailedToShowFullScreenContent");
                        // Cleared so that the next request reaching an AdMob entry starts a new
                        // load instead of trying this ad again.
                        AmInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        YandexMetrica.getReporter(activity,
                                "YOUR_APPMETRICA_API_KEY")
                                .reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_InterstitialAd_ShowedFullScreenContent");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        YandexMetrica.getReporter(activity,
                                "YOUR_APPMETRICA_API_KEY")
                                .reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_InterstitialAd_DismissedFullScreenContent");
                        // Guarded against a null listener; inter_Show is cleared before the caller
                        // is told to continue.
                        if (mOnAdsListener != null) {
                            inter_Show = false;
                            mOnAdsListener.onAddDismissListener();
                        }
                        displayAdmobInter(activity, key);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                YandexMetrica.getReporter(activity,
                        "YOUR_APPMETRICA_API_KEY")
                        .reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_InterstitialAd_Fail" + " -> " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Logs the call through the SafeDK Logger, ignores a null intent and otherwise starts the
     * intent from context.
     */
    public static void startAppCompatActivity(AppCompatActivity context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/appcompat/app/AppCompatActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

    /**
     * Single callback that tells the caller to continue. It is called with nothing shown, just
     * before an AppLovin, Audience Network or custom ad appears, or after an AdMob or Appodeal ad
     * closes.
     */
    public interface OnAdsListener {
        void onAddDismissListener();
    }

    /**
     * Initializes Appodeal for interstitials with app_key. Once initialization finishes, it turns
     * off auto-caching, caches one interstitial and registers the callbacks. activity must be an
     * AppCompatActivity, or the cast throws ClassCastException. On close the listener is called
     * and the whole initialization runs again to cache the next ad.
     */
    public static void loadAppodeal_ads(Context activity, String app_key) {
        Appodeal.initialize((AppCompatActivity) activity, app_key, Appodeal.INTERSTITIAL, new ApdInitializationCallback() {
            @Override
            public void onInitializationFinished(List<ApdInitializationError> list) {
                // With auto-cache off, ads are fetched only by this explicit cache call and by the
                // reinitialization on close.
                Appodeal.setAutoCache(Appodeal.INTERSTITIAL, false);
                Appodeal.cache((Activity) activity, Appodeal.INTERSTITIAL);
                final InterstitialCallbacks interstitialCallbacks = new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialLoaded(boolean isPrecache) {
                        YandexMetrica.getReporter(activity,
                                "YOUR_APPMETRICA_API_KEY")
                                .reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_InterstitialAd_Loaded");
                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        // A failed load is only reported. Appodeal.isLoaded stays false, so
                        // load_next_data calls loadAppodeal_ads again when it reaches a startup
                        // entry.
                        YandexMetrica.getReporter(activity,
                                "YOUR_APPMETRICA_API_KEY")
                                .reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_InterstitialAd_InterstitialFailedToLoad");
                    }

                    @Override
                    public void onInterstitialShown() {
                        YandexMetrica.getReporter(activity,
                                "YOUR_APPMETRICA_API_KEY")
                                .reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_InterstitialAd_InterstitialShown");
                    }

                    @Override
                    public void onInterstitialShowFailed() {
                        YandexMetrica.getReporter(activity,
                                "YOUR_APPMETRICA_API_KEY")
                                .reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_InterstitialAd_InterstitialShowFailed");
                    }

                    @Override
                    public void onInterstitialClicked() {

                    }

                    @Override
                    public void onInterstitialClosed() {
                        YandexMetrica.getReporter(activity,
                                "YOUR_APPMETRICA_API_KEY")
                                .reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_InterstitialAd_InterstitialClosed");
                        // A startup entry's request calls the listener here, when the Appodeal ad
                        // closes, because its show branch did not call it.
                        if (mOnAdsListener != null) {
                            inter_Show = false;
                            mOnAdsListener.onAddDismissListener();
                        }
                        loadAppodeal_ads(activity, app_key);
                    }

                    @Override
                    public void onInterstitialExpired() {

                    }
                };
                Appodeal.setInterstitialCallbacks(interstitialCallbacks);
            }
        });
    }

}
