package com.music.top.online.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.music.top.online.R;
import com.music.top.online.utils.AppPrefOS13;
import com.music.top.online.utils.MethodUtils;
import com.music.top.online.utils.SharedPreferDB;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.Date;

/**
 * Static interstitial manager for AdMob and IronSource, with state shared across the process.
 * loadAds must run before showAds, since showAds uses mListener, mActivity and mContext.
 */
public class AdManager {

    private static Context mContext;
    private static Activity mActivity;

    //Admob
    private static InterstitialAd mInterstitialAd;
    private static String ADMOB_UNIT_ID = "";

    //Iron source
    private static String mAppKeyIS = "YOUR_IRONSOURCE_APP_KEY";

    /**
     * Holds one listener at a time. Each loadAds call replaces it, and callbacks from ads loaded
     * earlier go to the latest listener.
     */
    private static IAdListener mListener;

    private static Dialog mDialog;

    public static void initAds(Context context) {
        mContext = context;

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    public static void loadAds(Context context, Activity activity, IAdListener listener) {
        mContext = context;
        mActivity = activity;
        mListener = listener;

        loadAdIS();
        loadAdMob();
    }

    private static void loadAdMob() {
        // Re-read on every call, so a value refreshed from remote config takes effect on the next
        // load.
        ADMOB_UNIT_ID = AppPrefOS13.getPref(mContext).getString("ADS_INTERS_MUSTAR", "");

        if (mInterstitialAd != null) return; //Khong load neu quang cao da co

        if (!AdManager.isTimeToLoadInterAdMob(mContext)) return; //Khong load neu chua toi time

        // The load time is recorded before the request, so a failed load still waits out
        // ADS_TIME_LOAD (default 150000 ms = 150 s).
        AdManager.setAdsTimeLoad(mContext);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mContext, ADMOB_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Save last time show ads success.
                                setAdsTimeShow(mContext, "last_time_show_ads_admob");
                                // Clearing the reference lets the next loadAdMob request a fresh
                                // ad. An ad that has been shown is not reused.
                                mInterstitialAd = null;
                                mListener.OnClosedAds();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Save last time show ads.
                                setAdsTimeShow(mContext, "last_time_show_ads_admob");
                                // The time is still stored on a show failure, so the show interval
                                // restarts even though nothing appeared.
                                mInterstitialAd = null;
                                mListener.OnFailedShowAds();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // There is no retry here. The next attempt comes from a later loadAds call
                        // once the load interval has passed.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Initialises IronSource and requests an interstitial. SDK exceptions are logged and
     * swallowed, so loadAdMob still runs afterwards.
     */
    private static void loadAdIS() {

        //Chi load thanh cong neu co ket noi wifi, 4G
        if (MethodUtils.checkConnection(mContext) == false) return;

        //Neu quang cao da san sang thi khong can load lai nua
        if (IronSource.isInterstitialReady() == true) return;

        try {
            // In this procedure we use validateIntegration to check whether there are problems in the user’s integration with the SDK.
            IntegrationHelper.validateIntegration(mActivity);
            // In this procedure the sdk will initialize an Interstitial ad.
            IronSource.setUserId(IronSource.getAdvertiserId(mActivity));
            // init runs on every call that gets past the connection and ready checks.
            IronSource.init(mActivity, mAppKeyIS);

            IronSource.getAdvertiserId(mContext);

            IronSource.shouldTrackNetworkState(mContext, true);

            // Add Interstitial Listener
            IronSource.setInterstitialListener(new InterstitialListener() {
                // Invoked when Interstitial Ad is ready to be shown after load function was called.
                @Override
                public void onInterstitialAdReady() {
                    mListener.OnReadyAds();
                }

                // Invoked when there is no Interstitial Ad available after calling load function.
                @Override
                public void onInterstitialAdLoadFailed(IronSourceError error) {
                    // Load failures are reported as show failures, so the listener cannot tell
                    // them apart.
                    mListener.OnFailedShowAds();
                }

                // Invoked when the method 'showInterstitial' is called and the Interstitial is ready to be shown on the site.
                @Override
                public void onInterstitialAdOpened() {
                }

                // Invoked when the Interstitial Ad Unit has closed, and the user is going back to the application screen.
                @Override
                public void onInterstitialAdClosed() {
                    // Save last time show ads success.
                    setAdsTimeShow(mContext, "last_time_show_ads_is");
                    mListener.OnClosedAds();
                }

                //Invoked when the Interstitial is ready to shown after load function.
                @Override
                public void onInterstitialAdShowSucceeded() {
                }

                //Invoked when the ad fails to show.
                @Override
                public void onInterstitialAdShowFailed(IronSourceError error) {
                    mListener.OnFailedShowAds();
                }

                // Invoked when end user clicked on the interstitial ad.
                @Override
                public void onInterstitialAdClicked() {
                }
            });

            IronSource.loadInterstitial();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows a loading dialog for 600 ms before the ad. With no ad loaded, the listener gets
     * OnFailedShowAds at once.
     */
    private static void showAdMob() {

        if (mInterstitialAd == null) {
            mListener.OnFailedShowAds();
            return;
        }

        try {
            mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Translucent);
            mDialog.setContentView(R.layout.dialog_loading_ads_fullscreen);
            // The dialog is not shown on a finishing activity. The delayed dismiss still runs.
            if (!mActivity.isFinishing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen destroyed during the wait has no dialog left to dismiss, and one the
                // user is leaving gets no ad.
                if (mActivity.isDestroyed()) return;
                mDialog.dismiss();
                if (mActivity.isFinishing()) return;

                //Set time show admob
                setAdsTimeShow(mContext, "last_time_show_ads_admob");

                SpecialsBridge.interstitialAdShow(mInterstitialAd, mActivity);
            }
        }, 600);
    }

    private static void showAdsIS() {

        if (IronSource.isInterstitialReady() == false) {
            mListener.OnFailedShowAds();
            return;
        }

        try {
            mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Translucent);
            mDialog.setContentView(R.layout.dialog_loading_ads_fullscreen);
            if (!mActivity.isFinishing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen destroyed during the wait has no dialog left to dismiss, and one the
                // user is leaving gets no ad.
                if (mActivity.isDestroyed()) return;
                mDialog.dismiss();
                if (mActivity.isFinishing()) return;

                //Set time show is
                setAdsTimeShow(mContext, "last_time_show_ads_is");

                IronSource.showInterstitial();
            }
        }, 600);
    }

    /**
     * AdMob wins when its interval has passed and an ad is loaded. Otherwise IronSource is tried,
     * and if neither applies the listener gets OnFailedShowAds.
     */
    public static void showAds() {

        if (isTimeToShowInterAdMob(mContext) && mInterstitialAd != null) {
            showAdMob();
        } else if (isTimeToShowInterIS(mContext)) {
            showAdsIS();
        } else {
            mListener.OnFailedShowAds();
        }
    }

    public static void setAdsTimeShow(Context context, String key) {
        long currentTime = new Date().getTime();
        new SharedPreferDB(context).putLong(key, currentTime);
    }

    /**
     * Due when 50000 ms (50 s) have passed since the last show from either network. Missing keys
     * read as 0, so this is always true on first use.
     */
    public static boolean isTimeToShowInterIS(Context context) {
        long currentTime = new Date().getTime();
        SharedPreferDB db = new SharedPreferDB(context);
        long lastIsShow = db.getLong("last_time_show_ads_is", 0);
        long lastAdmobShow = db.getLong("last_time_show_ads_admob", 0);

        return currentTime - lastIsShow > 50000 && currentTime - lastAdmobShow > 50000;
    }

    public static boolean isTimeToShowInterAdMob(Context context) {
        long currentTime = new Date().getTime();
        SharedPreferDB db = new SharedPreferDB(context);
        long lastInterstitialShow = db.getLong("last_time_show_ads_admob", 0);
        long lastIsShow = db.getLong("last_time_show_ads_is", 0);
        // Example with the default 150000 ms: AdMob shown 100 s ago gives 100000 > 150000, which
        // is false, so it is not due. An IronSource show within 50 s also blocks AdMob.
        long timeShow = AppPrefOS13.getPref(context).getLong("ADS_TIME_SHOW", 150000);

        return currentTime - lastInterstitialShow > timeShow && currentTime - lastIsShow > 50000;
    }

    public static void setAdsTimeLoad(Context context) {
        long currentTime = new Date().getTime();
        new SharedPreferDB(context).putLong("last_time_load_ads_admob", currentTime);
    }

    public static boolean isTimeToLoadInterAdMob(Context context) {
        long currentTime = new Date().getTime();
        SharedPreferDB db = new SharedPreferDB(context);
        long lastInterstitialLoad = db.getLong("last_time_load_ads_admob", 0);
        long timeLoad = AppPrefOS13.getPref(context).getLong("ADS_TIME_LOAD", 150000);

        // Example with the default: a last load 120 s ago gives 120000 > 150000, which is false,
        // so no new request is made.
        return currentTime - lastInterstitialLoad > timeLoad;
    }
}
