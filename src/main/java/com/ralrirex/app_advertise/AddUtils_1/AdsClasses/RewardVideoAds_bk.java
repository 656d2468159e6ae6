/*
 * Picks and shows a rewarded video ad by walking a remotely configured list of ad entries across
 * AdMob, AppLovin MAX, Audience Network and Appodeal. Entries are skipped when their network flag
 * is off or their key is "NO KEY". AdShowQue checks connectivity and calls load_next_intertial,
 * which decides whether a pass starts, restarts or gives up. load_next_data advances a two-level
 * cursor (AllDataList.reward_ad_counter over list entries, request_count within an entry) and
 * recurses until it shows an ad already loaded, hands off to Appodeal, or wraps back to
 * load_next_intertial. Loads finish asynchronously and only fill static slots such as rewardedAd,
 * maxAd and rewardedInterstitialAd, so a fetched ad is normally shown by a later walk, and results
 * reach the caller only through the static OnCloseListener and OnAdsListener.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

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
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.S2SRewardedInterstitialAdListener;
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

/**
 * All fields and methods are static, so every caller shares one cursor, one cached ad per network,
 * one progress dialog and one pair of listeners; each new request works on whatever state the
 * previous one left.
 */
public class RewardVideoAds_bk
{
    /**
     * AppLovin rewarded unit, replaced by every load through loadApplovinRewardAd or
     * displayApplovinInter; load_next_data shows it only once maxAd is non-null.
     */
    public static  MaxRewardedAd maxRewardedAd;

    /**
     * Inner cursor into the type_p list of the entry chosen by AllDataList.reward_ad_counter; each
     * branch of load_next_data increments it before acting on the entry it has just read.
     */
    public static int request_count;
    /**
     * Outer list of ad entries, taken from AllDataList.list_reward_video_ads at each request and
     * indexed by AllDataList.reward_ad_counter.
     */
    public static List<adver_p> intertial_list ;

    /**
     * AdMob rewarded ad kept between walks; filled by the load callbacks and cleared once shown,
     * dismissed or failed, so a non-null value means an ad is ready to show.
     */
    private static RewardedAd rewardedAd;
    /**
     * Audience Network rewarded interstitial created by load_fb; a later walk shows it once
     * isAdLoaded reports true.
     */
    private static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Activity used for dialogs, SDK calls and metric names; AdShowQue, the constructor and
     * loadApplovinRewardAd all overwrite it, so pending callbacks use whichever activity was set
     * last.
     */
    static AppCompatActivity mContext;

    /**
     * Counts wrap-arounds of the outer list in load_next_data; AdShowQue never resets it, so its
     * value carries over from one request to the next.
     */
    static int fallbackCycleCount;
    /**
     * Toggles between 0 and 1 in load_next_intertial whenever the counter sits exactly one past
     * reward_video_count.
     */
    static int interstitialCycleCount;
    /**
     * Snapshot of AllDataList.reward_ad_counter taken at the start of a request;
     * load_next_intertial zeroes it when it grants a restarted pass, so a zero there means that
     * pass is already spent.
     */
    public static int reward_video_count;
    /**
     * Set only by the listener built in displayApplovinInter when an ad loads, and cleared when
     * the ad is rewarded, completes or fails.
     */
    private static MaxAd maxAd;

    /**
     * Raised by load_next_data on a wrap-around; tells load_next_intertial that a pass starting at
     * entry 0 came from the walk and not from a fresh request.
     */
    public static  boolean is_from_fun;


    /**
     * Holds the per-network on/off flags as strings, which the code compares to "true" and "false"
     * ignoring case.
     */
    static PrefManager_data prefManager_data;
    public static CheckNetworkConnection cd;
    /**
     * Shared by the Appodeal branch and displayApplovinInter; the AdMob and AppLovin callbacks
     * dismiss whichever dialog was created last.
     */
    static ProgressDialog progressDialog;
    /**
     * Receives onAdsEarnedRewardClick from the networks' reward or close callbacks; it is
     * dereferenced without a null check, so it must be set through setOnCloseListener before a
     * walk.
     */
    public static OnCloseListener mOnPositiveListener;
    /**
     * Receives onAddErrorListener when a load fails or the walk gives up; this call has no null
     * check either.
     */
    public static OnAdsListener mOnAdsListener;
    public static Activity newContext;

    /**
     * Stores the activity only; because all state is static, the instance itself carries nothing.
     */
    public RewardVideoAds_bk(AppCompatActivity context) {
        mContext = context;


    }

    /**
     * Starts one ad request, incrementing the counter first so each request begins one entry later
     * than the last. Example: with three entries and a counter of 2, the counter becomes 3,
     * load_next_intertial finds 3 not below the size, resets everything to 0 and walks from entry
     * 0.
     */
    public static void AdShowQue(AppCompatActivity context)
    {
        mContext = context;

        request_count = 0;

        AllDataList.reward_ad_counter ++;

        reward_video_count = AllDataList.reward_ad_counter;

        prefManager_data = new PrefManager_data(mContext);

        intertial_list = AllDataList.list_reward_video_ads;

        // Cleared so load_next_intertial treats this call as a fresh request rather than a
        // wrap-around from load_next_data.
        is_from_fun = false;



        cd = new CheckNetworkConnection(context);

        // Offline, only an information dialog appears; neither listener is called, so the caller
        // gets no callback on this path.
        if (cd.isConnectingToInternet())
        {
            prefManager_data = new PrefManager_data(context);

            intertial_list = AllDataList.list_reward_video_ads;


            load_next_intertial();

        }

        else {

            AlertDialog.Builder bmp_quit_app_dialog = new AlertDialog.Builder(
                    context);

            bmp_quit_app_dialog.setTitle(context.getResources()
                    .getString(R.string.unable_to_load));

            bmp_quit_app_dialog
                    .setMessage(context.getResources()
                            .getString(R.string.fail_reward));



            bmp_quit_app_dialog.setPositiveButton((context.getResources()
                    .getString(R.string.ok)), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();


                }
            });

            AlertDialog alertDialog = bmp_quit_app_dialog.create();

            alertDialog.show();

        }


    }


    /**
     * Decides how a pass begins. From AdShowQue the counter equals reward_video_count; after a
     * wrap-around in load_next_data the counter is 0.
     */
    public static void load_next_intertial()
    {


        // Gives up at once only when all four flags read "false". Any other value lets the walk
        // proceed, but each entry is still skipped unless its own flag reads "true".
        if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("false")) {


            changeActivity(mContext);

        }

        else {

            // An empty list reports failure straight away instead of starting a walk.
            if (intertial_list.size() != 0) {

                if (AllDataList.reward_ad_counter < intertial_list.size()) {

                    if (AllDataList.reward_ad_counter != 0) {

                        // From AdShowQue the counter equals reward_video_count, so this test fails
                        // and load_next_data runs directly. When it does hold, calls alternate:
                        // the first raises interstitialCycleCount to 1 and loads; the next resets
                        // it to 0 and returns without loading or calling either listener.
                        if (AllDataList.reward_ad_counter == reward_video_count + 1) {

                            if (interstitialCycleCount == 1) {

                                is_from_fun = false;
                                interstitialCycleCount = 0;

                            } else {
                                interstitialCycleCount++;
                                load_next_data();

                            }
                        } else {
                            load_next_data();
                        }
                    } else {


                        // After a wrap-around this allows one restart. If reward_video_count is
                        // still non-zero, it is zeroed and a new pass from entry 0 begins; a later
                        // wrap finds zero and reports failure through changeActivity.
                        if (is_from_fun) {

                            if (reward_video_count != 0) {
                                reward_video_count = 0;
                                load_next_data();

                            } else {
                                changeActivity(mContext);

                            }
                            // Runs only after the nested calls return, because the whole walk is
                            // synchronous recursion.
                            is_from_fun = false;

                        } else {
                            load_next_data();

                        }
                    }
                } else {

                    // The counter ran past the list, for example after AdShowQue's increment. Both
                    // cursors and the snapshot are reset, and the re-entry then starts the pass at
                    // entry 0 with is_from_fun false.
                    AllDataList.reward_ad_counter = 0;
                    reward_video_count = 0;
                    request_count = 0;
                    is_from_fun = false;
                    load_next_intertial();

                }
            } else {
                changeActivity(mContext);

            }
        }
    }

    /**
     * Handles one entry per call: it shows an ad cached by an earlier load, starts a load and
     * recurses to the next entry without waiting, skips the entry, or hands control to Appodeal
     * and stops. Running past an entry's type list moves to the next list entry; running past the
     * list wraps back to load_next_intertial.
     */
    public static void load_next_data()
    {





        if ((AllDataList.reward_ad_counter < intertial_list.size()))
        {

            // request_count is zeroed whenever the outer index moves, so it always indexes the
            // current entry's type list.
            if ((request_count < intertial_list.get(AllDataList.reward_ad_counter).getType_pList().size()))
            {

                adv_data advertise_ob = intertial_list.get(AllDataList.reward_ad_counter).getType_pList().get(request_count).getAdvertise_ob();

                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Reward_Video))
                {

                    // Advanced before any check, so every exit from this branch, including the
                    // recursive skips, moves past this entry.
                    request_count ++;

                    if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("true")) {


                        if (!advertise_ob.getAd_key().equals("NO KEY")) {

                            // Non-null only if an earlier displayAdmobInter load completed and
                            // nothing has shown or cleared it since; the walk then stops here and
                            // shows that ad.
                            if (rewardedAd != null) {

                                // The full-screen callback is registered only inside
                                // onUserEarnedReward, so the dismissal that calls
                                // mOnPositiveListener is hooked up only after the user has earned
                                // the reward.
                                SpecialsBridge.rewardedAdShow(rewardedAd, mContext, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {

                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_UserEarnedReward");

                                        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {


                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_ShowedFullScreenContent");
                                                rewardedAd = null;

                                                // Called when ad is shown.

                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_FailedToShowFullScreenContent -");
                                                // Called when ad fails to show.


                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when ad is dismissed.
                                                // Set the ad reference to null so you don't show the ad a second time.
                                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_DismissedFullScreenContent");

                                                mOnPositiveListener.onAdsEarnedRewardClick();

                                                rewardedAd = null;


                                            }
                                        };

                                        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);


                                    }
                                });




                            }


                            else {

                                // Starts an asynchronous load and moves on at once. The loaded ad
                                // is only stored, so a later request reaching this entry shows it;
                                // a failed load calls onAddErrorListener later, possibly after
                                // this walk has ended.
                                displayAdmobInter(mContext, advertise_ob.getAd_key());

                                load_next_data();

                            }

                        } else {

                            load_next_data();
                        }

                    } else {

                        load_next_data();
                    }

                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Reward_Video)) {

                    request_count ++;

                    if (prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("true")) {


                        if (!advertise_ob.getAd_key().equals("NO KEY")) {

                            // maxAd is set only by the listener built in displayApplovinInter,
                            // which creates progressDialog before loading, so the dialog dismissed
                            // here exists. The walk stops in this branch whether or not isReady
                            // lets the ad show.
                            if (maxAd != null) {

                                progressDialog.dismiss();

                                if (maxRewardedAd.isReady()) {
                                    maxRewardedAd.showAd();
                                }
                            }


                            else {

                                // The listener loadApplovinRewardAd installs never sets maxAd, so
                                // a load started here does not on its own make the branch above
                                // true.
                                loadApplovinRewardAd(mContext, advertise_ob.getAd_key());

                                load_next_data();
                            }

                        } else {

                            load_next_data();
                        }

                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Reward_Video)) {

                    request_count ++;

                    if (prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("true")) {


                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            AudienceNetworkAds.initialize(mContext);

                            // check if ad is loaded
                            if (rewardedInterstitialAd != null && rewardedInterstitialAd.isAdLoaded())
                            {
                                // show the ad
                                rewardedInterstitialAd.show();
                            }
                            else
                            {
                                // Drops an instance that exists but has not loaded, so load_fb
                                // starts from a fresh object; the walk then moves on without
                                // waiting.
                                rewardedInterstitialAd = null;

                                load_fb(mContext, advertise_ob.getAd_key());

                                load_next_data();
                            }

                        } else {
                            load_next_data();
                        }

                    } else {
                        load_next_data();
                    }
                }

                else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Appodeal_Reward_Video)) {

                    request_count ++;

                    // Appodeal entries are gated by the Startup flag, the fourth flag tested in
                    // load_next_intertial.
                    if (prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("true")) {


                        // Unlike the other networks, this branch never recurses. With a usable key
                        // the walk ends here and Appodeal's callbacks finish the request; with "NO
                        // KEY" the walk ends with no callback at all.
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {

                            // Create Progress Dialog
                            progressDialog = new ProgressDialog(mContext);

                            progressDialog.setMessage("Showing Ad2...");

                            // Non-cancellable, so the user waits until onRewardedVideoLoaded
                            // dismisses it.
                            progressDialog.setCancelable(false);

                            progressDialog.show();

                            // Initializes Appodeal for rewarded video with the entry's key; the
                            // callbacks registered next show the video as soon as it loads.
                            Appodeal.initialize(mContext, advertise_ob.getAd_key(), Appodeal.REWARDED_VIDEO, true);
                            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                @Override
                                public void onRewardedVideoLoaded(boolean precache) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoLoaded");
                                    progressDialog.dismiss();
                                    Appodeal.show(mContext, Appodeal.REWARDED_VIDEO);
                                }

                                @Override
                                public void onRewardedVideoFailedToLoad() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoFailedToLoad");

                                    // A load failure is reported as an error without trying the
                                    // remaining entries.
                                    mOnAdsListener.onAddErrorListener();


                                }

                                @Override
                                public void onRewardedVideoShown() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoShown");

                                }

                                @Override
                                public void onRewardedVideoShowFailed() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoShowFailed");

                                }

                                @Override
                                public void onRewardedVideoFinished(double amount, String name) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoFinished");

                                    // A finished video counts as earned, whatever amount and name
                                    // Appodeal passes.
                                    mOnPositiveListener.onAdsEarnedRewardClick();
                                }

                                @Override
                                public void onRewardedVideoClosed(boolean finished) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoClosed");

                                }

                                @Override
                                public void onRewardedVideoExpired() {


                                }

                                @Override
                                public void onRewardedVideoClicked() {

                                }


                            });

                        }

                    } else {

                        load_next_data();

                    }
                }

                // unknown ad type: skip to the next entry


                else {

                    // Unrecognised network names are stepped over so one bad entry does not stall
                    // the walk.
                    request_count ++;
                    load_next_data();
                }

            } else {
                // Type list exhausted: move to the first type of the next list entry.
                request_count = 0;

                AllDataList.reward_ad_counter ++;

                load_next_data();

            }

        } else {

            // Wrapped past the last entry, so both cursors restart. From 0, the first wrap only
            // raises fallbackCycleCount to 1; every later wrap finds 1, sets is_from_fun, resets
            // to 0 and increments back to 1. Example with three entries, a snapshot of 2, a
            // fallback count of 0 and no usable ad: a pass over entry 2, then a full pass with
            // is_from_fun false, then a full pass after the snapshot is zeroed, then
            // changeActivity.
            AllDataList.reward_ad_counter= 0;
            request_count = 0;

            // every second wrap-around marks the cycle as coming from this method
            if (fallbackCycleCount == 1) {

                is_from_fun = true;
                fallbackCycleCount = 0;

            }
            fallbackCycleCount ++;
            load_next_intertial();
        }

    }

    /**
     * Creates a rewarded interstitial for the key and starts a server-to-server load with fixed
     * reward data; nothing is shown here, and the instance waits in rewardedInterstitialAd for a
     * later walk. Errors clear the slot and report failure.
     */
    private static void load_fb(AppCompatActivity mContext, String ad_key) {




        // Create the reward interstitial unit with a placement ID.
         rewardedInterstitialAd = new RewardedInterstitialAd(mContext, ad_key);

// Build the rewarded ad config with the S2S callback data.
        RewardedInterstitialAd.RewardedInterstitialLoadAdConfig loadAdConfig =
                rewardedInterstitialAd.
                        buildLoadAdConfig().
                        withAdListener(new S2SRewardedInterstitialAdListener() {

                            // Rewarded interstitial ad has loaded.
                            @Override
                            public void onAdLoaded(Ad ad) {
                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Fb_Reward_Loaded");


                            }

                            //Failed to load the ad
                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Fb_RewardAd_Fail -> " + adError.getErrorMessage());

                                rewardedInterstitialAd = null;


                                mOnAdsListener.onAddErrorListener();

                            }

                            // Callback when the ad is clicked.
                            @Override
                            public void onAdClicked(Ad ad) {
                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Fb_Reward_AdClicked -> ");
                            }

                            // Callback when the ad is dismissed.
                            @Override
                            public void onRewardedInterstitialClosed() {

                                // Closing the ad is treated as earning the reward; the server
                                // reward callbacks below are left empty.
                                mOnPositiveListener.onAdsEarnedRewardClick();

                            }

                            // Other callbacks.
                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }

                            @Override
                            public void onRewardedInterstitialCompleted() {
                            }

                            @Override
                            public void onRewardServerSuccess() {
                            }

                            @Override
                            public void onRewardServerFailed() {

                            }

                        })
                        .withFailOnCacheFailureEnabled(true)
                        .withRewardData(new RewardData(
                                "YOUR_USER_ID",
                                "YOUR_REWARD",
                                10))
                        .build();

// Initiate the request to load the server-to-server ad.
        rewardedInterstitialAd.loadAd(loadAdConfig);

    }


    /**
     * Reports through mOnAdsListener that no ad could be shown.
     */
    private static void changeActivity(AppCompatActivity context)
    {

        mOnAdsListener.onAddErrorListener();

    }

    /**
     * Replaces the single shared reward listener, so the latest registration from any caller wins.
     */
    public static void setOnCloseListener(OnCloseListener mOnPositiveListener) {
        RewardVideoAds_bk.mOnPositiveListener = mOnPositiveListener;
    }

    /**
     * Replaces the single shared failure listener, so the latest registration wins.
     */
    public static void setOnFailListener(OnAdsListener mOnAdsListener) {
        RewardVideoAds_bk.mOnAdsListener = mOnAdsListener;
    }



    /**
     * Loads an AdMob rewarded ad into the shared rewardedAd slot. It dismisses progressDialog on
     * both outcomes without a null check, so a dialog must exist before this is called.
     */
    public static void loadAdmobRewardAd(AppCompatActivity activity, String id) {

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, id,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        super.onAdFailedToLoad(loadAdError);
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());

                        rewardedAd = null;
                        progressDialog.dismiss();


                        mOnAdsListener.onAddErrorListener();

                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;


                        progressDialog.dismiss();

                        FullScreenContentCallback fullScreenContentCallback =
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_ShowedFullScreenContent");
                                        rewardedAd = null;

                                        // Called when ad is shown.

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_FailedToShowFullScreenContent -");
                                        // Called when ad fails to show.
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_DismissedFullScreenContent");
                                        // Called when ad is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.

                                        mOnPositiveListener.onAdsEarnedRewardClick();

                                        rewardedAd = null;

                                    }
                                };
                    }
                });
    }


    /**
     * Fetches an AdMob rewarded ad for key and stores it in rewardedAd, leaving display to
     * load_next_data. Unlike loadAdmobRewardAd, it tolerates a missing progressDialog.
     */
    public static void displayAdmobInter(AppCompatActivity activity, String key) {


        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, key,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        super.onAdFailedToLoad(loadAdError);

                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());

                        rewardedAd = null;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }


                        mOnAdsListener.onAddErrorListener();

                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;


                    }
                });
    }


    /**
     * Gets the MAX rewarded unit for key and calls loadAd before registering the listener; it also
     * initializes the Audience Network SDK. The listener only records metrics and, whenever an ad
     * is hidden, starts a new load for the same key; it neither sets maxAd nor calls either
     * listener.
     */
    public static void loadApplovinRewardAd(AppCompatActivity activity, String key) {

        mContext = activity;
        AudienceNetworkAds.initialize(activity);

        maxRewardedAd = MaxRewardedAd.getInstance( key, activity );
        maxRewardedAd.loadAd();

        maxRewardedAd.setListener(new MaxRewardedAdListener() {


            @Override
            public void onAdLoaded(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_Loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_Displayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {

                // Reloads with mContext rather than the captured activity, so if a later request
                // has changed mContext, the reload uses that activity.
                loadApplovinRewardAd(mContext, key);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_AdClicked -> ");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_LoadFail -> " + error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_DisplayFailed -> " + error.getMessage());
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {

            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

            }
        } );


    }


    /**
     * Shows a cancellable dialog, sets MAX as the mediation provider and initializes the AppLovin
     * SDK; only after initialization does it get the unit, attach the listener and call loadAd. A
     * successful load just stores maxAd and leaves the dialog up for load_next_data to dismiss
     * when it shows the ad.
     */
    public static void displayApplovinInter(AppCompatActivity activity, String  key) {


        // Create Progress Dialog
        progressDialog = new ProgressDialog(activity);

        progressDialog.setMessage("Showing Ad1...");

        progressDialog.setCancelable(true);

        progressDialog.show();


        AppLovinSdk.getInstance(activity).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {

                maxRewardedAd = MaxRewardedAd.getInstance( key, activity );

                maxRewardedAd.setListener(new MaxRewardedAdListener() {


                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");
                        maxAd = ad;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");
                    }

                    @Override

                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + error.getMessage());
                        // Failing to load clears maxAd, closes the dialog and reports an error, so
                        // load_next_data will start a new load on this entry.
                        maxAd = null;
                        progressDialog.dismiss();

                        mOnAdsListener.onAddErrorListener();
                    }

                    @Override

                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + error.getMessage());
                        maxAd = null;
                        progressDialog.dismiss();

                        mOnAdsListener.onAddErrorListener();
                    }

                    @Override

                    public void onRewardedVideoStarted(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");
                    }

                    @Override

                    public void onRewardedVideoCompleted(MaxAd ad) {

                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");
                        // Completion also clears maxAd, so no finished ad stays marked as ready.
                        maxAd = null;


                    }

                    @Override

                    public void onUserRewarded(MaxAd ad, MaxReward reward) {

                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");

                        // The reward listener fires on onUserRewarded, and clearing maxAd
                        // afterwards stops the same ad from being shown again.
                        mOnPositiveListener.onAdsEarnedRewardClick();

                        maxAd = null;

                    }
                } );


                maxRewardedAd.loadAd();
            }
        } );
    }


    /**
     * Callback set by setOnCloseListener; onAdsEarnedRewardClick is called from the AdMob
     * dismissal, AppLovin onUserRewarded, Audience Network close and Appodeal finish handlers.
     */
    public interface OnCloseListener {

        void onAdsCloseClick();

        void onAdsEarnedRewardClick();

    }


    /**
     * Callback set by setOnFailListener; onAddErrorListener covers load failures, display failures
     * and a walk that finds nothing to show.
     */
    public interface OnAdsListener {

        void onAddErrorListener();

        void onAddLoadedListener();

    }
}
