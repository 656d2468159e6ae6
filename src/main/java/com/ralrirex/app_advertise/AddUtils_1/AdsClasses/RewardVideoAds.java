/*
 * Runs a waterfall of rewarded video ads across AdMob, AppLovin MAX, Facebook Audience Network and
 * Appodeal. It is driven by the slot lists in AllDataList and by per-network on/off flags in
 * PrefManager_data. AdShowQue advances the shared reward_ad_counter to pick a slot,
 * load_next_intertial decides whether to start, wrap or give up, and load_next_data walks that
 * slot's networks through request_count. For each network, load_next_data either shows an ad
 * already cached in a static field or starts a background load and recurses to the next entry. All
 * state is static, so concurrent requests share the same counters and cached ads. Every reward,
 * from an ad or from the failure fallback in onAddErrorListener, is delivered through
 * mOnPositiveListener.onAdsEarnedRewardClick.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.R;
import com.safedk.android.internal.special.SpecialsBridge;
import com.yandex.metrica.YandexMetrica;

import java.util.List;

public class RewardVideoAds {
    /**
     * Receives every reward. Each network callback and the failure fallback call it without a null
     * check, so it must be set through setOnCloseListener before AdShowQue runs.
     */
    public static OnCloseListener mOnPositiveListener;
    public static OnAdsListener mOnAdsListener;
    /**
     * The slot list taken from AllDataList.list_reward_video_ads. Each slot holds an ordered list
     * of type_p entries naming a network and its key; reward_ad_counter indexes the slot and
     * request_count indexes the entry.
     */
    public static List<adver_p> intertial_list;
    static AppCompatActivity mContext;
    /**
     * reward_cycle alternates what load_next_intertial does when the counter is one past the
     * starting slot. fun_cycle counts wraps in load_next_data; from the second wrap on, every wrap
     * sets is_from_fun.
     */
    static int reward_cycle, fun_cycle;
    /**
     * reward_video_count records the slot AdShowQue started from and is cleared to 0 once a
     * wrapped retry has been granted. request_count is the index of the next entry within the
     * current slot.
     */
    public static int reward_video_count, request_count;
    /**
     * Set by a wrap in load_next_data; load_next_intertial reads it at counter 0 and then clears
     * it.
     */
    public static boolean is_from_fun;
    static PrefManager_data prefManager_data;
    public static CheckNetworkConnection cd;
    public static MaxRewardedAd maxRewardedAd;
    /**
     * Set only by a successful MAX load callback and cleared on completion, reward or failure, so
     * non-null means a MAX ad is waiting to be shown.
     */
    private static MaxAd maxAd;
    /**
     * Filled by loadAdmobRewardAd or displayAdmobInter and cleared once shown or when a load
     * fails, so the next request starts a new load.
     */
    private static RewardedAd rewardedAd;
    public static Activity newContext;
    /**
     * Counts calls to onAddErrorListener. AdShowQue does not reset it, so failures from separate
     * requests add up.
     */
    public static int fail_request_count;
    /**
     * Loading dialog for the Appodeal path, replaced on each Appodeal attempt.
     */
    static ProgressDialog progressDialog;
    /**
     * Created by load_fb before its load finishes, so load_next_data checks isAdLoaded() and not
     * only null; cleared on load error or when found unloaded.
     */
    private static RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * Only stores the activity in the shared static context; the static methods do not need an
     * instance.
     */
    public RewardVideoAds(final AppCompatActivity mContext) {
        this.mContext = mContext;

    }

    /**
     * Entry point for one reward request. reward_ad_counter is incremented before anything else,
     * so each request starts one slot after the previous one. For example, with three slots and
     * the counter at 0, this request tries slot 1 and sets reward_video_count to 1. Without a
     * connection it shows only an informational dialog, and no reward is delivered.
     */
    public static void AdShowQue(final AppCompatActivity activity) {

        mContext = activity;
        // Each request starts from the first entry of its slot.
        request_count = 0;

        AllDataList.reward_ad_counter++;
        reward_video_count = AllDataList.reward_ad_counter;
        prefManager_data = new PrefManager_data(mContext);
        intertial_list = AllDataList.list_reward_video_ads;
        is_from_fun = false;

        cd = new CheckNetworkConnection(activity);
        if (cd.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(activity);
            intertial_list = AllDataList.list_reward_video_ads;

            load_next_intertial();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.unable_to_load));
            builder.setMessage(mContext.getResources().getString(R.string.fail_reward));
            builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }


    /**
     * Decides whether to start the waterfall for the current slot. It reports failure through
     * onAddErrorListener when all four network flags read "false" or the slot list is empty. When
     * the counter has run past the end, it wraps back to slot 0.
     */
    public static void load_next_intertial() {

        // Each flag must read "false", ignoring case, to give up. Any other value lets the
        // waterfall run, and the per-network checks in load_next_data decide. The Startup flag is
        // the one that gates the Appodeal branch.
        if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("false")) {
            onAddErrorListener();
        } else {
            if (intertial_list.size() != 0) {

                if (AllDataList.reward_ad_counter < intertial_list.size()) {
                    if (AllDataList.reward_ad_counter != 0) {
                        // When the counter is exactly one past the starting slot, alternate calls
                        // either continue loading or stop without loading or reporting anything,
                        // resetting reward_cycle.
                        if (AllDataList.reward_ad_counter == reward_video_count + 1) {
                            if (reward_cycle == 1) {
                                is_from_fun = false;
                                reward_cycle = 0;

                            } else {
                                reward_cycle += 1;
                                load_next_data();
                            }
                        } else {

                            load_next_data();
                        }
                    } else {
                        // A nonzero reward_video_count means no wrapped retry has been granted for
                        // this request yet, so it is cleared and slot 0 is tried again. If it is
                        // already 0, the request fails through onAddErrorListener. Either way the
                        // flag is cleared.
                        if (is_from_fun) {

                            if (reward_video_count != 0) {
                                reward_video_count = 0;
                                load_next_data();
                            } else {
                                onAddErrorListener();
                            }
                            is_from_fun = false;
                        } else {

                            load_next_data();
                        }
                    }
                } else {
                    // Example: with one slot, AdShowQue raises the counter to 1, and it is reset
                    // here so the recursion tries slot 0. reward_video_count becomes 0, so the
                    // next wrap that sets is_from_fun ends in failure instead of a retry.
                    AllDataList.reward_ad_counter = 0;
                    reward_video_count = 0;
                    request_count = 0;
                    is_from_fun = false;
                    load_next_intertial();
                }
            } else {
                onAddErrorListener();
            }
        }
    }


    /**
     * Tries the entry at request_count in the current slot. Every branch increments request_count
     * before any recursive call, so each recursion moves to the next entry. When the slot runs
     * out, the counter moves to the next slot; past the last slot, control wraps back through
     * load_next_intertial. An entry is skipped when its network flag is not "true" or its key
     * equals "NO KEY".
     */
    public static void load_next_data() {
        if (AllDataList.reward_ad_counter < intertial_list.size()) {
            if (request_count < intertial_list.get(AllDataList.reward_ad_counter).getType_pList().size()) {
                // The entry's adv_name is matched against the AdvertiseConstant names, ignoring
                // case, to choose the network branch.
                adv_data add = ((type_p) intertial_list.get(AllDataList.reward_ad_counter).getType_pList().get(request_count)).getAdvertise_ob();
                if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Reward_Video)) {
                    request_count++;
                    if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!add.getAd_key().equals("NO KEY")) {
                            // A cached AdMob ad is shown at once, and the waterfall stops here to
                            // wait for callbacks.
                            if (rewardedAd != null) {

                                SpecialsBridge.rewardedAdShow(rewardedAd, mContext, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {

                                        YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_UserEarnedReward");

                                        // The full-screen callback is attached only inside the
                                        // earned-reward listener, so onAdsEarnedRewardClick runs
                                        // on a dismissal reported after the reward was earned.
                                        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                            @Override
                                            public void onAdShowedFullScreenContent() {

                                                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_ShowedFullScreenContent");

                                                // Clearing the field on show makes the next request
                                                // load a fresh ad, because an AdMob rewarded ad can
                                                // be shown only once.
                                                rewardedAd = null;


                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_FailedToShowFullScreenContent -");

                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {

                                                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_DismissedFullScreenContent");

                                                mOnPositiveListener.onAdsEarnedRewardClick();
                                                rewardedAd = null;


                                            }
                                        };

                                        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);


                                    }
                                });


                            } else {
                                // Nothing cached: the next entry is tried at once, and the AdMob
                                // load runs in the background so an ad is ready for a later
                                // request. The recursion runs before this load is requested.
                                load_next_data();
                                loadAdmobRewardAd(mContext, add.getAd_key());
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Reward_Video)) {
                    request_count++;

                    if (prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("true")) {

                        if (!add.getAd_key().equals("NO KEY")) {
                            if (maxAd != null) {


                                // A cached MAX ad is shown only when the MAX instance reports it
                                // is ready.
                                if (maxRewardedAd.isReady()) {

                                    maxRewardedAd.showAd();

                                    // This listener replaces the one set in loadApplovinRewardAd
                                    // for the ad being shown. Its onAdHidden reloads the same key,
                                    // so the next request finds an ad cached.
                                    maxRewardedAd.setListener(new MaxRewardedAdListener() {
                                        @Override
                                        public void onAdLoaded(MaxAd ad) {

                                            YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");

                                            maxAd = ad;

                                        }

                                        @Override
                                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                                            YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + error.getMessage());

                                            maxAd = null;
                                            onAddErrorListener();
                                        }

                                        @Override
                                        public void onAdDisplayed(MaxAd ad) {
                                            YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");

                                        }

                                        @Override
                                        public void onAdHidden(MaxAd ad) {

                                            loadApplovinRewardAd(mContext, add.getAd_key());
                                        }

                                        @Override
                                        public void onAdClicked(MaxAd ad) {
                                        }

                                        @Override
                                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                                            YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + error.getMessage());

                                            maxAd = null;
                                            // the dialog only exists once an Appodeal ad was requested
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                            onAddErrorListener();
                                        }

                                        @Override
                                        public void onRewardedVideoStarted(MaxAd ad) {

                                            YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");

                                        }

                                        @Override
                                        public void onRewardedVideoCompleted(MaxAd ad) {

                                            YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");
                                            // Clearing maxAd on completion means a later request
                                            // reloads before it can show.
                                            maxAd = null;

                                        }

                                        @Override
                                        public void onUserRewarded(MaxAd ad, MaxReward reward) {

                                            YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");


                                            // The reward comes from onUserRewarded, not from the
                                            // hidden event.
                                            mOnPositiveListener.onAdsEarnedRewardClick();
                                            maxAd = null;

                                        }
                                    });
                                }


                            } else {


                                // Unlike the AdMob branch, this one starts the load before moving
                                // to the next entry.
                                loadApplovinRewardAd(mContext, add.getAd_key());
                                load_next_data();


                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }


                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Reward_Video)) {
                    request_count++;


                    if (prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!add.getAd_key().equals("NO KEY")) {

                            // The Audience Network SDK is initialized on every Facebook attempt,
                            // and load_fb initializes it again.
                            AudienceNetworkAds.initialize(mContext);


                            if (rewardedInterstitialAd != null) {
                                if (rewardedInterstitialAd.isAdLoaded()) {

                                    // Showing relies on the listener attached in load_fb, whose
                                    // closed event delivers the reward.
                                    rewardedInterstitialAd.show(rewardedInterstitialAd.buildShowAdConfig().withAppOrientation(-1).build());

                                } else {
                                    // An ad that was created but has not loaded is dropped and
                                    // reloaded, and the waterfall continues without it.
                                    rewardedInterstitialAd = null;
                                    load_fb(mContext, add.getAd_key());
                                    load_next_data();
                                }

                            } else {
                                rewardedInterstitialAd = null;
                                load_fb(mContext, add.getAd_key());
                                load_next_data();
                            }

                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }


                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Appodeal_Reward_Video)) {
                    request_count++;

                    if (prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!add.getAd_key().equals("NO KEY")) {


                            // The Appodeal path caches nothing. It shows a non-cancelable dialog,
                            // initializes with the entry's key, and shows the video as soon as it
                            // loads, so this branch waits on the network.
                            progressDialog = new ProgressDialog(mContext);
                            progressDialog.setMessage("Showing Ad2...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            Appodeal.initialize(mContext, add.getAd_key(), Appodeal.REWARDED_VIDEO, true);

                            // These callbacks use this request's context, and the reward is
                            // delivered from onRewardedVideoFinished.
                            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                @Override
                                public void onRewardedVideoLoaded(boolean b) {
                                    YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoLoaded");

                                    // The dialog is dismissed only when a video loads.
                                    progressDialog.dismiss();
                                    Appodeal.show(mContext, Appodeal.REWARDED_VIDEO);
                                }

                                @Override
                                public void onRewardedVideoFailedToLoad() {
                                    YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoFailedToLoad");

                                    onAddErrorListener();
                                }

                                @Override
                                public void onRewardedVideoShown() {

                                    YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoShown");

                                }

                                @Override
                                public void onRewardedVideoShowFailed() {
                                    YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoShowFailed");

                                }

                                @Override
                                public void onRewardedVideoFinished(double v, String s) {
                                    YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoFinished");

                                    mOnPositiveListener.onAdsEarnedRewardClick();
                                }

                                @Override
                                public void onRewardedVideoClosed(boolean b) {
                                    YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoClosed");

                                }

                                @Override
                                public void onRewardedVideoExpired() {

                                }

                                @Override
                                public void onRewardedVideoClicked() {

                                }
                            });
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }


                } else {
                    // Entries with an unrecognized network name are skipped.
                    request_count++;

                    load_next_data();
                }
            } else {
                // all networks of this slot tried, move on to the next slot
                request_count = 0;
                AllDataList.reward_ad_counter++;
                load_next_data();
            }
        } else {
            // After the last slot, the counter and entry index are reset and fun_cycle counts the
            // wrap. Starting from fun_cycle 0, the first wrap only raises it to 1. The second sees
            // 1, sets is_from_fun and ends with fun_cycle at 1 again, so every later wrap also
            // sets is_from_fun.
            AllDataList.reward_ad_counter = 0;
            request_count = 0;
            if (fun_cycle == 1) {
                is_from_fun = true;
                fun_cycle = 0;

            }
            fun_cycle++;
            load_next_intertial();
        }
    }

    /**
     * Counts failures in fail_request_count. The first three calls show a dialog and raise the
     * count to 1, 2 and 3. The fourth finds 3, resets it to 0 and delivers the reward without an
     * ad.
     */
    private static void onAddErrorListener() {

        if (fail_request_count == 3) {

            fail_request_count = 0;
            mOnPositiveListener.onAdsEarnedRewardClick();

        } else {
            fail_request_count++;

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DeleteAlarmDialogTheme);
            builder.setTitle(mContext.getResources().getString(R.string.unable_to_load));
            builder.setMessage(mContext.getResources().getString(R.string.fail_reward));
            builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // getClass() here names the anonymous click listener's class, not the
                    // activity's.
                    YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(getClass().getSimpleName() + " -> OK click");
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }


    /**
     * Creates a new Facebook rewarded interstitial for the key and starts loading it. The listener
     * built here stays with the ad, so a later show from load_next_data delivers the reward on
     * close. The parameter mContext hides the static field inside this method.
     */
    public static void load_fb(AppCompatActivity mContext,String key){
        AudienceNetworkAds.initialize(mContext);
        rewardedInterstitialAd = new RewardedInterstitialAd(mContext, key);


        // Create the reward interstitial's load callback.
        RewardedInterstitialAdListener rewardedAdLoadCallback = new RewardedInterstitialAdListener() {

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // A load error drops the ad, so the next request creates a new one.
                rewardedInterstitialAd = null;
                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " ->" + "Fb reward" + " onError : " + adError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(final Ad interstitialAd) {

                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " ->" + "Fb reward" + " onAdLoaded");

            }

            @Override
            public void onAdClicked(Ad ad) {


                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " ->" + "Fb reward" + " onAdClicked");

            }


            @Override
            public void onLoggingImpression(Ad ad) {


                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " ->" + "Fb reward" + " onLoggingImpression");

            }

            @Override
            public void onRewardedInterstitialCompleted() {


                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " ->" + "Fb reward" + " onRewardedInterstitialCompleted");

            }

            @Override
            public void onRewardedInterstitialClosed() {


                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " ->" + "Fb reward" + " onRewardedInterstitialClosed");
                // The reward is delivered on close, not on onRewardedInterstitialCompleted.
                mOnPositiveListener.onAdsEarnedRewardClick();
            }
        };

        // Load the interstitial ad.
        rewardedInterstitialAd.loadAd(
                rewardedInterstitialAd.buildLoadAdConfig()
                        .withAdListener(rewardedAdLoadCallback)
                        .build());

    }


    public static void setOnCloseListener(OnCloseListener listener) {
        mOnPositiveListener = listener;
    }


    public static void setOnFailListener(OnAdsListener listener) {
        mOnAdsListener = listener;
    }

    private static void changeActivity(AppCompatActivity activity) {
    }

    /**
     * Loads an AdMob rewarded ad into the static rewardedAd for a later request to show. A failed
     * load only logs and clears the field, because load_next_data has already moved on to the next
     * entry.
     */
    public static void loadAdmobRewardAd(final AppCompatActivity activity, String rewardAdId) {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, rewardAdId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    /**
     * Runs the same load as loadAdmobRewardAd, except that a failure also counts through
     * onAddErrorListener. A successful load is only cached, not shown.
     */
    public static void displayAdmobInter(final AppCompatActivity activity, String rewardAdId) {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, rewardAdId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());
                rewardedAd = null;
                onAddErrorListener();
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {

                rewardedAd = ad;


            }
        });
    }



    /**
     * Initializes the AppLovin SDK with MAX mediation, then creates the rewarded ad for the key
     * and starts loading it. maxAd is set when the load finishes, and load_next_data tests that
     * field. This method also replaces the shared mContext with activity.
     */
    public static void loadApplovinRewardAd(final AppCompatActivity activity, String rewardAdId) {

        mContext = activity;

        AppLovinSdk.getInstance(activity).setMediationProvider("max");


        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration config) {
                // AppLovin SDK is initialized, start loading ads


                maxRewardedAd = MaxRewardedAd.getInstance(rewardAdId, activity);




                // This listener serves until load_next_data shows the ad and installs its own. Its
                // load and display failures count through onAddErrorListener.
                maxRewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");
                        maxAd = ad;

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + error.getMessage());

                        maxAd = null;
                        onAddErrorListener();
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");


                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + error.getMessage());

                        maxAd = null;
                        onAddErrorListener();
                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");
                        maxAd = null;

                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {

                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");


                        // Rewarded ad was displayed and user should receive the reward
                        mOnPositiveListener.onAdsEarnedRewardClick();
                        maxAd = null;

                    }
                });

                maxRewardedAd.loadAd();

            }
        });


    }


    /**
     * Same flow as loadApplovinRewardAd, but mContext is not updated, so dialogs raised from its
     * failures use whichever context was stored last.
     */
    public static void displayApplovinInter(final AppCompatActivity activity, String rewardAdId){

        AppLovinSdk.getInstance(activity).setMediationProvider("max");


        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration config) {
                // AppLovin SDK is initialized, start loading ads


                maxRewardedAd = MaxRewardedAd.getInstance(rewardAdId, activity);




                maxRewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");
                        maxAd = ad;

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + error.getMessage());

                        maxAd = null;
                        onAddErrorListener();
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");


                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + error.getMessage());

                        maxAd = null;
                        onAddErrorListener();
                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");
                        maxAd = null;

                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {

                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");


                        // Rewarded ad was displayed and user should receive the reward
                        mOnPositiveListener.onAdsEarnedRewardClick();
                        maxAd = null;

                    }
                });

                maxRewardedAd.loadAd();

            }
        });
    }

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();


    }

    public interface OnCloseListener {
        void onAdsEarnedRewardClick();

        void onAdsCloseClick();


    }
}
