/*
 * Picks and shows one banner ad in a given container by walking a preconfigured list of ad groups.
 * Each group holds entries that name a network (custom, AppLovin, AdMob, Audience Network or
 * Appodeal) and a key. The constructor advances the group counter and calls load_next_add_banner,
 * which decides whether and where to start. load_next_data then steps through the entries,
 * skipping those whose network is switched off in preferences or whose key is "NO KEY", and hands
 * the first usable one to its loader. The position lives in static fields shared by every
 * instance, so each new banner starts one group further on. Of the loaders shown, only Banner_Fb's
 * error callback moves on to the next entry.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.BannerView;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Banners.CustomBannerAdsClass;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance drives one banner slot: imagebanner is the placeholder that gets hidden, and
 * app_opti_banner_container receives the ad view. Nearly all progress state is static, so a new
 * instance changes the position that earlier instances' callbacks continue from.
 */
public class BannerAds {


    /**
     * Points to AllDataList.list_Banner_ads once the constructor runs with a connection; it is
     * indexed by AllDataList.banner_ad_counter (group) and request_count (entry within the group).
     */
    public static List<adver_p> banner_ads = new ArrayList<>();
    public static PrefManager_data prefManager_data;
    /**
     * Value of AllDataList.banner_ad_counter captured when the latest instance was built;
     * load_next_add_banner compares the live counter against it, and the value 0 means the extra
     * retry pass has already been used.
     */
    public static int banner_count = 0;
    /**
     * Index of the next entry to try inside the current group's type_pList; each new instance
     * resets it to 0.
     */
    public static int request_count = 0;
    /**
     * Set by load_next_data after repeated passes find nothing to show; load_next_add_banner reads
     * it to allow one more pass and then stop.
     */
    public static boolean is_from_fun = false;
    /**
     * Alternates 0 and 1 so that, when the counter is exactly one past banner_count, only every
     * other call loads.
     */
    static int fillToggle = 0;
    /**
     * Counts how many times load_next_data has run past the last group; from the second time on,
     * it raises is_from_fun.
     */
    static int emptyToggle = 0;
    Activity activity;
    CheckNetworkConnection cd;
    ImageView imagebanner;
    /**
     * Only the AppLovin loader assigns this field; the other loaders keep their views in locals.
     */
    MaxAdView adView;
    RelativeLayout app_opti_banner_container;

    /**
     * Example: if AllDataList.banner_ad_counter is 0 before construction, it becomes 1,
     * banner_count becomes 1, and loading starts with group 1. The next instance starts with group
     * 2, and so on, wrapping to 0 once the counter reaches the list size.
     */
    public BannerAds(Activity activity, ImageView imagebanner, RelativeLayout app_opti_banner_container) {
        this.imagebanner = imagebanner;
        this.activity = activity;
        request_count = 0;
        AllDataList.banner_ad_counter++;
        banner_count = AllDataList.banner_ad_counter;
        this.app_opti_banner_container = app_opti_banner_container;
        cd = new CheckNetworkConnection(activity);
        // Without a connection nothing is requested and prefManager_data stays as it was (null if
        // no earlier instance set it), so load methods must not be called on this instance.
        if (cd.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(activity);
            banner_ads = AllDataList.list_Banner_ads;
            load_next_add_banner();
        } else {
            imagebanner.setVisibility(View.GONE);
        }
    }

    public void load_next_add_banner() {
        // Preference flags are strings compared to "false" ignoring case; when all five networks
        // are off, the placeholder is hidden and nothing is loaded.
        if (prefManager_data.getApp_Startup_Banner_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Admb_Banner_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_fb_banner_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Applovin_banner_ads().equalsIgnoreCase("false")) {

            imagebanner.setVisibility(View.GONE);
        } else {
            // An empty group list means there is nothing to rotate through, so the placeholder is
            // hidden.
            if (banner_ads.size() != 0) {
                if (AllDataList.banner_ad_counter < banner_ads.size()) {
                    if (AllDataList.banner_ad_counter != 0) {
                        // Reached only when the counter has moved one past the value captured at
                        // construction; fillToggle lets the first such call load and makes the
                        // next one return without loading, resetting the toggle.
                        if (AllDataList.banner_ad_counter == banner_count + 1) {

                            if (fillToggle == 1) {
                                is_from_fun = false;
                                fillToggle=0;
                            } else {
                                fillToggle++;
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        // Counter 0 with is_from_fun set means load_next_data has wrapped again
                        // after finding nothing. If banner_count is still nonzero, it is zeroed
                        // and one more full pass runs. Otherwise this call ends the recursion.
                        // is_from_fun is cleared in both cases.
                        if (is_from_fun) {
                            if (banner_count != 0) {
                                banner_count = 0;
                                load_next_data();
                            }
                            is_from_fun = false;
                        } else {
                            load_next_data();
                        }
                    }
                } else {
                    // Counter past the end, for example 3 with three groups: position is reset to
                    // the first group, and the recursive call then starts at group 0, because the
                    // counter is 0 and is_from_fun is cleared.
                    AllDataList.banner_ad_counter = 0;
                    banner_count = 0;
                    request_count = 0;
                    is_from_fun = false;
                    load_next_add_banner();
                }
            } else {
                imagebanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the next usable entry from (group, request_count) and starts its loader. Unusable
     * entries recurse straight to the following one, exhausted groups advance the group counter,
     * and running past the last group wraps around through load_next_add_banner.
     */
    public void load_next_data() {

        if (AllDataList.banner_ad_counter < banner_ads.size()) {

            // Example: two groups, each with two entries, counter 1, request_count 0 reads entry 0
            // of group 1. If that entry is skipped, request_count 1 reads entry 1. Then
            // request_count 2 equals the size, so the else branch moves to group 2, which is past
            // the end and wraps.
            if (request_count < banner_ads.get(AllDataList.banner_ad_counter).getType_pList().size()) {
                adv_data advertise_ob = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getAdvertise_ob();
                String view_id = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getView_id();
                String apps = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getApps();
                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Banner)) {
                    // request_count is advanced before the loader is started, so a later
                    // load_next_data call, such as Banner_Fb's error callback, continues with the
                    // following entry rather than retrying this one.
                    request_count++;
                    if (prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("true")) {

                        // A custom banner needs both a view id and an apps value; if either is
                        // null, the entry is skipped.
                        if (view_id != null && apps != null) {
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Custom_BannerAd_Loaded");
                            new CustomBannerAdsClass().showDialog((AppCompatActivity) activity, imagebanner, app_opti_banner_container, view_id);
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Banner)) {
                    request_count++;
                    if (prefManager_data.getApp_Applovin_banner_ads().equalsIgnoreCase("true")) {
                        Banner_Applovin(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Banner)) {
                    request_count++;
                    if (prefManager_data.getApp_Admb_Banner_ads().equalsIgnoreCase("true")) {
                        BannerCommon_admob(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Banner)) {
                    request_count++;
                    if (prefManager_data.getApp_fb_banner_ads().equalsIgnoreCase("true")) {
                        Banner_Fb(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Startup_Banner)) {
                    request_count++;
                    if (prefManager_data.getApp_Startup_Banner_ads().equalsIgnoreCase("true")) {
                        Appodeal_Banner(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else {
                    // Entries whose network name matches none of the constants are skipped.
                    request_count++;
                    load_next_data();
                }

            } else {
                // The current group has no entries left: reset to its first entry index and move
                // to the next group.
                request_count = 0;
                AllDataList.banner_ad_counter++;
                load_next_data();
            }
        } else {
            // Past the last group. Trace with emptyToggle 0 and nothing dispatchable: the first
            // wrap only raises emptyToggle to 1 and runs a second pass. The second wrap sets
            // is_from_fun, leaving the toggle at 1 after the increment, so load_next_add_banner
            // runs one more pass if banner_count is nonzero. The wrap after that finds
            // banner_count 0 and stops. This bounds the recursion when every entry is skipped.
            AllDataList.banner_ad_counter = 0;
            request_count = 0;

            if (emptyToggle == 1) {
                is_from_fun = true;
                emptyToggle = 0;
            }

            emptyToggle++;
            load_next_add_banner();

        }

    }

    /**
     * Initializes Appodeal with the entry's key and places its banner view in the container once
     * initialization reports finished. The error list passed to the callback is not inspected, and
     * failures are only reported to metrics.
     */
    private void Appodeal_Banner(String id) {
        if (!id.equals("NO KEY")) {
            Appodeal.initialize(activity, id, Appodeal.BANNER_VIEW, new ApdInitializationCallback() {
                @Override
                public void onInitializationFinished(List<ApdInitializationError> list) {
                    // Inside the callback the container is cleared and the placeholder hidden
                    // before the Appodeal view is added, so any earlier ad view is removed.
                    BannerView view = Appodeal.getBannerView(activity);
                    Appodeal.show(activity, Appodeal.BANNER_VIEW);
                    app_opti_banner_container.removeAllViews();
                    imagebanner.setVisibility(View.GONE);
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(view);

                    Appodeal.setBannerCallbacks(new BannerCallbacks() {
                        @Override
                        public void onBannerLoaded(int i, boolean b) {
                            // Called when a banner has loaded
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_BannerAd_Loaded");

                        }

                        @Override
                        public void onBannerFailedToLoad() {
                            // Called when a banner has failed to loaded
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_BannerAd_Fail -> ");
                        }

                        @Override
                        public void onBannerShown() {
                            // Called when a banner has shown
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_BannerAd_Shown -> ");
                        }

                        @Override
                        public void onBannerShowFailed() {
                            // Called when a banner is failed to shown
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_BannerAd_Shown Fail -> ");
                        }

                        @Override
                        public void onBannerClicked() {
                            // Called when a banner is clicked
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_BannerAd_Shown Click -> ");
                        }

                        @Override
                        public void onBannerExpired() {
                            // Called when a banner has expired
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Appodeal_BannerAd_Shown Expired -> ");
                        }
                    });
                }
            });
        } else {
            // The "NO KEY" sentinel marks an entry without a key, so the walk moves to the next
            // entry.
            load_next_data();
        }
    }

    /**
     * Adds an Audience Network banner of 50 dp height to the container straight away, without
     * clearing it first, and loads it with the listener below.
     */
    private void Banner_Fb(String key) {
        if (!key.equals("NO KEY")) {
            AdView adView = new AdView(activity, key, AdSize.BANNER_HEIGHT_50);
            app_opti_banner_container.addView(adView);
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->" + "Fb onError" + adError.getErrorMessage());
                    // The only callback in this class that continues the walk; since request_count
                    // was already advanced, the next entry is tried.
                    load_next_data();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->" + "Fb banner onAdLoaded");
                    // The placeholder stays visible until the ad actually loads.
                    imagebanner.setVisibility((View.GONE));
                }

                @Override
                public void onAdClicked(Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->" + "Fb banner onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->" + "Fb banner onLoggingImpression");
                }

            };
            // The listener is attached through the load config, so it must be built before loadAd
            // is called.
            AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
            adView.loadAd(loadAdConfig);

        } else {
            load_next_data();
        }
    }

    /**
     * Initializes Audience Network and the AppLovin SDK with the "max" mediation provider, then
     * creates and loads a MaxAdView once initialization completes. The placeholder is hidden as
     * soon as the view is added, before any ad has loaded.
     */
    public void Banner_Applovin(String applovin_banner_key) {
        if (!applovin_banner_key.equals("NO KEY")) {
            AudienceNetworkAds.initialize(activity);
            AppLovinSdk.getInstance(activity).setMediationProvider("max");
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    adView = new MaxAdView(applovin_banner_key, activity);
                    adView.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_BannerAd_Loaded");
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            // Load failures are only reported; the walk does not continue to
                            // another entry.
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_BannerAd_Fail -> " + error.getMessage());
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_BannerAd_Displayed");
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_BannerAd_DisplayFailed -> " + error.getMessage());
                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_BannerAd_onAdHidden");
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_BannerAd_onAdClicked");

                        }

                        @Override
                        public void onAdExpanded(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_BannerAd_onAdExpanded");
                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Applovin_BannerAd_onAdCollapsed");
                        }
                    });

                    // The banner height is fixed at 90 dp, converted to pixels for the current
                    // display density.
                    int heightPx = AppLovinSdkUtils.dpToPx(activity, 90);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
                    // Clearing first ensures that only this view occupies the container.
                    app_opti_banner_container.removeAllViews();
                    imagebanner.setVisibility(View.GONE);
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(adView);
                    adView.loadAd();
                }
            });
        } else {
            load_next_data();
        }
    }

    /**
     * Requests an AdMob BANNER-size ad for the key and places the view in the container when it
     * loads. Load failure is only reported, so the walk stops at this entry.
     */
    public void BannerCommon_admob(String key) {
        if (!key.equals("NO KEY")) {
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(key);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_BannerAd_loaded");
                    imagebanner.setVisibility(View.GONE);
                    app_opti_banner_container.removeAllViews();
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(mAdView);
                }

                @Override
                public void onAdClosed() {
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_BannerAd_onAdClosed");
                }
            });

            // AdView holds a single AdListener, so this second listener replaces the one set just
            // above and handles every callback that arrives after this point.
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_BannerAd_onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_BannerAd_Fail -> " + loadAdError.getMessage());
                }


                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_BannerAd_onAdOpened");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_BannerAd_Loaded");
                    // The view is added only after a successful load, so the placeholder stays in
                    // place while the request is pending.
                    app_opti_banner_container.removeAllViews();
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(mAdView);
                    imagebanner.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_BannerAd_onAdClicked");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> " + "Admob_BannerAd_onAdImpression");
                }
            });


        } else {
            // No AdMob key for this entry, so the next entry is tried.
            load_next_data();
        }

    }


}
