// Stand-in for the IronSource mediation SDK's IronSource: no interstitial or banner ever loads;
// each request reports its failure to the listener set for it.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    private static InterstitialListener sInterstitialListener;

    public static void init(Activity activity, String appKey) {
    }

    public static void setUserId(String userId) {
    }

    /**
     * No advertising id is available.
     */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    /**
     * Reports onInterstitialAdLoadFailed to the current listener on the main looper.
     */
    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                sInterstitialListener.onInterstitialAdLoadFailed(new IronSourceError());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * Reports onInterstitialAdShowFailed to the current listener on the main looper.
     */
    public static void showInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                sInterstitialListener.onInterstitialAdShowFailed(new IronSourceError());
            }
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /**
     * An empty banner view, ready to be added to the layout.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * Reports onBannerAdLoadFailed to the banner's listener on the main looper.
     */
    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(new Runnable() {
            @Override
            public void run() {
                banner.bannerListener.onBannerAdLoadFailed(new IronSourceError());
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
