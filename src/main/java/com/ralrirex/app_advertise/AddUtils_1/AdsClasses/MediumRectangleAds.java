/*
 * Picks and shows one medium-rectangle ad inside a RelativeLayout by walking a list of ad groups
 * and trying each group's entries in order. The constructor claims the next group index from a
 * counter shared through AllDataList. load_next_add_medium_rectangle then decides whether to
 * start, wrap or stop, and load_next_data walks the entries, handing each enabled one to a
 * per-network loader. Failure callbacks of the AdMob and Facebook loaders call load_next_data
 * again to reach the next entry. Progress lives in static fields, so every instance shares the
 * current group, the entry index and the toggles. An ImageView placeholder is hidden when nothing
 * can load and by the AdMob, AppLovin and Appodeal loaders when they place their view.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.MrecView;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Banners.CustomMediumRectangleAdsClass;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

public class MediumRectangleAds {


    LinearLayout.LayoutParams ll;
    RelativeLayout adViewContainer;
    /**
     * Static, so the alternation it drives in load_next_add_medium_rectangle is shared by every
     * instance rather than kept per ad slot.
     */
    static int fillToggle = 0;
    /**
     * Counts run-outs in load_next_data. Being static, it keeps its value across instances, and
     * after the first run-out it stays at 1.
     */
    static int emptyToggle = 0;

    PrefManager_data prefManager_data;
    Activity activity;
    CheckNetworkConnection networkChecker;
    /**
     * Shared group list, indexed first by the shared group counter and then by request_count_n
     * into that group's getType_pList(). Each instance built while online points it at
     * AllDataList.list_medium_rectangle_ads.
     */
    public static List<adver_p> mediaumrect_ads = new ArrayList<>();
    /**
     * Index of the next entry to try inside the current group. It is static and each new instance
     * resets it to 0, so a failure callback from an earlier instance continues from whatever index
     * the latest walk left.
     */
    public static int request_count_n = 0;
    ImageView app_opti_banner_container;

    /**
     * Group index this instance started from, copied from the shared counter right after the
     * increment. It is zeroed when the walk wraps past the last group and before the extra pass
     * after a repeated run-out.
     */
    public int medium_rectangle_count;
    /**
     * Set by load_next_data on a repeated run-out so that load_next_add_medium_rectangle allows at
     * most one more pass. It is cleared when that pass is decided, when the list wraps, or in the
     * alternation branch.
     */
    public static boolean is_from_fun = false;


    /**
     * Each instance claims the next group. With three groups and the counter at 0, the first
     * instance makes it 1 and starts at group 1. If no walk has advanced it since, the next makes
     * it 2, and the third makes it 3, which load_next_add_medium_rectangle wraps back to group 0.
     */
    public MediumRectangleAds(Activity act, ImageView im, RelativeLayout re) {
        activity = act;
        AllDataList.medium_rectangle_ad_counter++;
        request_count_n = 0;
        medium_rectangle_count = AllDataList.medium_rectangle_ad_counter;
        adViewContainer = re;
        app_opti_banner_container = im;
        networkChecker = new CheckNetworkConnection(activity);
        // prefManager_data and the group list are assigned only in this branch, and both load
        // methods read them, so loading may only run after a construction made while connected.
        if (networkChecker.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(act);
            mediaumrect_ads = AllDataList.list_medium_rectangle_ads;
            load_next_add_medium_rectangle();
        } else {
            // Offline: nothing is requested and prefManager_data is left unassigned.
            app_opti_banner_container.setVisibility(View.GONE);
        }

    }

    /**
     * Decides whether a walk may start from the shared counter. It stops when every network flag
     * is "false" or the list is empty, and wraps to group 0 when the counter is past the end.
     * Otherwise it hands over to load_next_data.
     */
    public void load_next_add_medium_rectangle() {

        // Flags are compared as strings, ignoring case. Any value other than "false" keeps loading
        // possible here, while load_next_data enables a network only when its flag is "true".
        if (prefManager_data.getApp_Admb_Medium_Rectangle_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Cust_Medium_rectangle_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Fb_Medium_Rectangle_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Applovin_Medium_Rectangle_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Startup_Medium_Rectangle_ads().equalsIgnoreCase("false")
        ) {
            // All five network flags are off, so no request is made at all.
            app_opti_banner_container.setVisibility(View.GONE);

        } else {
            if (mediaumrect_ads.size() != 0) {
                if (AllDataList.medium_rectangle_ad_counter < mediaumrect_ads.size()) {
                    if (AllDataList.medium_rectangle_ad_counter != 0) {
                        // When the shared counter is exactly one past this instance's starting
                        // group, loading alternates. A call that finds fillToggle at 0 loads and
                        // sets it to 1. The next call resets it to 0 and loads nothing.
                        if (AllDataList.medium_rectangle_ad_counter == (medium_rectangle_count + 1)) {
                            if (fillToggle == 1) {
                                is_from_fun = false;
                                fillToggle = 0;
                            } else {

                                fillToggle++;
                                load_next_data();
                            }

                        } else {
                            // Any other non-zero counter loads directly. This includes the
                            // constructor's own call, where the counter equals
                            // medium_rectangle_count.
                            load_next_data();
                        }

                    } else {

                        // This branch is reached only after a full run-out. Clearing
                        // medium_rectangle_count here means a further run-out ends the chain
                        // instead of looping again.
                        if (is_from_fun) {
                            if (medium_rectangle_count != 0) {
                                medium_rectangle_count = 0;
                                load_next_data();
                            }
                            is_from_fun = false;
                        } else {
                            load_next_data();
                        }

                    }
                } else {

                    // The counter is at or past the end, for example 3 with three groups.
                    // Everything resets, and the recursive call lands in the counter-zero branch
                    // with is_from_fun false, so it loads from group 0. With a non-empty list this
                    // recursion happens once.
                    AllDataList.medium_rectangle_ad_counter = 0;
                    medium_rectangle_count = 0;
                    request_count_n = 0;
                    is_from_fun = false;
                    load_next_add_medium_rectangle();
                }
            } else {
                // An empty group list leaves nothing to walk.
                app_opti_banner_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tries entries one at a time. request_count_n is advanced before each dispatch, so when a
     * loader's failure callback calls back in, the next entry is tried. Disabled networks, "NO
     * KEY" keys and unknown names recurse at once, so a run of skipped entries is walked
     * synchronously on the same stack.
     */
    public void load_next_data() {

        if (AllDataList.medium_rectangle_ad_counter < mediaumrect_ads.size()) {

            // Example: group 1 holds an AdMob entry and a Facebook entry. Index 0 goes to
            // MediumRectadmob and becomes 1. A load failure re-enters at index 1 for Facebook,
            // which makes it 2. Another failure finds 2 not below the size of 2 and moves on to
            // group 2, so the walk is not confined to this instance's starting group.
            if (request_count_n < mediaumrect_ads.get(AllDataList.medium_rectangle_ad_counter).getType_pList().size()) {
                adv_data advertise_ob =
                        mediaumrect_ads.get(AllDataList.medium_rectangle_ad_counter).getType_pList().get(request_count_n).getAdvertise_ob();
                String cuz_view_id = mediaumrect_ads.get(AllDataList.medium_rectangle_ad_counter).getType_pList().get(request_count_n).getView_id();
                String custom_addList = mediaumrect_ads.get(AllDataList.medium_rectangle_ad_counter).getType_pList().get(request_count_n).getApps();
                // Entry names are matched against AdvertiseConstant values, ignoring case, and the
                // first matching branch wins.
                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Medium_Rectangle)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Cust_Medium_rectangle_ads().equalsIgnoreCase("true")) {

                        // The event is reported only when the custom view is shown. A custom entry
                        // with both a view id and an app list ends the walk with no later
                        // fallback.
                        if (cuz_view_id != null && custom_addList != null) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Custom_MediumRectAd_Loaded");
                            CustomMediumRectangleAdsClass customMediumRectangleAdsClass = new CustomMediumRectangleAdsClass();
                            // The cast requires the host Activity to be an AppCompatActivity. Any
                            // other Activity type throws ClassCastException here.
                            customMediumRectangleAdsClass.showDialog((AppCompatActivity) activity, app_opti_banner_container, adViewContainer, cuz_view_id);
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Medium_Rectangle)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Applovin_Medium_Rectangle_ads().equalsIgnoreCase("true")) {
                        // This loader's failure does not call back into the walk, so a failed
                        // AppLovin load ends it at this entry.
                        MediumRectApplovin(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Medium_Rectangle)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Fb_Medium_Rectangle_ads().equalsIgnoreCase("true")) {

                        MediumRectFb(advertise_ob.getAd_key());

                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Medium_Rectangle)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Admb_Medium_Rectangle_ads().equalsIgnoreCase("true")) {
                        MediumRectadmob(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Startup_Medium_Rectangle_ads)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Startup_Medium_Rectangle_ads().equalsIgnoreCase("true")) {
                        // The Appodeal loader never calls back into the walk once it has a key, so
                        // this entry ends the walk.
                        AppodealMediumRect(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else {
                    // An entry whose name matches no known constant is skipped.
                    request_count_n++;
                    load_next_data();
                }
            } else {
                // The current group is exhausted, so the walk moves to the next group, starting
                // from its first entry.
                request_count_n = 0;
                AllDataList.medium_rectangle_ad_counter++;
                load_next_data();
            }
        } else {
            // Every group has run out without an ad being shown. When emptyToggle is 0, the walk
            // restarts from group 0. When emptyToggle is already 1, is_from_fun is set instead.
            // Then load_next_add_medium_rectangle makes one more pass only if
            // medium_rectangle_count is not 0, zeroing it first, and otherwise stops. This bounds
            // the synchronous recursion when every entry is skipped. Because emptyToggle is
            // static, its value carries over from earlier instances.
            AllDataList.medium_rectangle_ad_counter = 0;
            request_count_n = 0;
            if (emptyToggle == 1) {
                is_from_fun = true;
                emptyToggle = 0;
            }
            // emptyToggle always leaves here at 1: a 0 becomes 1, and a 1 becomes 0 and then 1
            // again. So the first run-out only restarts, and every later run-out, across
            // instances, also sets is_from_fun.
            emptyToggle++;
            load_next_add_medium_rectangle();
        }
    }


    /**
     * Initializes Appodeal for MREC with the entry's key. Once initialization finishes, it shows
     * the MREC, swaps the container's contents for the MREC view and hides the placeholder, all
     * before any load result arrives.
     */
    private void AppodealMediumRect(String key) {
        // "NO KEY" marks an entry without a key. The walk moves on, and request_count_n already
        // points past this entry. The other three loaders treat the same string the same way.
        if (!key.equals("NO KEY")) {


            Appodeal.initialize(activity, key, Appodeal.MREC, new ApdInitializationCallback() {

                @Override
                public void onInitializationFinished(List<ApdInitializationError> list) {


                    final MrecView mrecView = Appodeal.getMrecView(activity);
                    Appodeal.show(activity, Appodeal.MREC);
                    adViewContainer.removeAllViews();
                    app_opti_banner_container.setVisibility(View.GONE);
                    adViewContainer.setGravity(Gravity.CENTER);
                    adViewContainer.addView(mrecView);
                    // These callbacks only report events. None of them calls load_next_data, so
                    // this entry ends the walk whether or not an ad fills.
                    Appodeal.setBannerCallbacks(new BannerCallbacks() {


                        @Override
                        public void onBannerLoaded(int i, boolean b) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_MediumRectAd_Loaded");

                        }

                        @Override
                        public void onBannerFailedToLoad() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_MediumRectAd_Fail" + " -> ");

                        }

                        @Override
                        public void onBannerShown() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_MediumRectAd_Shown" + " -> ");

                        }

                        @Override
                        public void onBannerShowFailed() {

                        }

                        @Override
                        public void onBannerClicked() {

                        }

                        @Override
                        public void onBannerExpired() {

                        }
                    });
                }


            });


        } else {
            load_next_data();
        }

    }


    /**
     * Builds an AdMob medium-rectangle view for the key and starts a load. The view reaches the
     * container only in onAdLoaded, and a load failure continues the walk with the next entry.
     */
    public void MediumRectadmob(String key) {
        if (!key.equals("NO KEY")) {

            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdUnitId(key);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(loadAdError);

                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_MediumRectAd_Fail" + " -> " + loadAdError.getMessage());
                    // Falls back to the next entry, or to the next group when this one is used up.
                    load_next_data();
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_MediumRectAd_Loaded");
                    app_opti_banner_container.setVisibility(View.GONE);
                    // Clearing the container before adding keeps one ad view in it. The AppLovin
                    // and Appodeal loaders do the same, while the Facebook loader adds without
                    // clearing.
                    adViewContainer.removeAllViews();
                    adViewContainer.setGravity(Gravity.CENTER);
                    adViewContainer.addView(mAdView);
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression();
                }
            });
        } else {
            load_next_data();
        }
    }


    public void MediumRectApplovin(String key) {
        if (!key.equals("NO KEY")) {

            // Builds a MaxAdView in the MREC format for the key. The view is placed in the
            // container only when onAdLoaded fires.
            MaxAdView adView = new MaxAdView(key, MaxAdFormat.MREC, activity);

            MaxAdViewAdListener listener = new MaxAdViewAdListener() {


                @Override
                public void onAdLoaded(MaxAd ad) {


                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_MediumRectAd_Loaded");
                    app_opti_banner_container.setVisibility(View.GONE);
                    adViewContainer.removeAllViews();
                    adViewContainer.setGravity(Gravity.CENTER);
                    adViewContainer.addView(adView);

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {


                    // The failure is only reported and does not call load_next_data, so the walk
                    // stops at this entry and the placeholder stays visible.
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_MediumRectAd_Fail" + " -> " + error.getMessage());


                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                    // Only reports the display. Placing the view was already done in onAdLoaded.
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_MediumRectAd_Displayed");

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_MediumRectAd_DisplayFailed" + " -> " + error.getMessage());

                }
            };
            adView.setListener(listener);

            // The view is sized as 300 by 250 dp, converted to pixels for the current screen
            // density.
            int heightPx = AppLovinSdkUtils.dpToPx(activity, 250);

            // generateViewId gives the view an id that does not clash with the ids that aapt
            // assigns from resources.
            adView.setId(ViewCompat.generateViewId());
            int width1 = AppLovinSdkUtils.dpToPx(activity, 300);
            final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width1, heightPx);
            adView.setLayoutParams(params);
            adView.setBackgroundColor(Color.BLACK);

            // Load the ad
            adView.loadAd();
        } else {
            load_next_data();
        }
    }

    /**
     * Adds a Facebook rectangle view, 250 dp high, to the container at once, without clearing the
     * container or hiding the placeholder. It then loads the view with a listener, and only
     * onError continues the walk.
     */
    private void MediumRectFb(String key) {
        if (!key.equals("NO KEY")) {

            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, key, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
            adViewContainer.addView(adView);
            // Create an ad listener to get ad events
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->" + "Fb MediumRect onError  " + adError.getErrorMessage());
                    // Continues with the next entry. Because the view was added before loading, it
                    // is still in the container when the next loader runs.
                    load_next_data();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->" + "Fb MediumRect onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->" + "Fb MediumRect onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->" + "Fb MediumRect onLoggingImpression");
                }
            };

            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            load_next_data();
        }

    }

}
