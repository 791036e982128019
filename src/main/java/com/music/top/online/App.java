/*
 * Sets up process-wide state at startup and shows an app open ad when the app returns to the
 * foreground. onCreate stores this object in the static fields, initializes Mobile Ads, subscribes
 * itself to activity starts and process lifecycle events, and builds the inner AppOpenAdManager.
 * onActivityStarted keeps the latest started activity, and each process ON_START hands that
 * activity to the manager. The manager holds at most one ad, treats it as usable for under four
 * hours, shows it only when AdManager's timing check allows, and starts a new load after each
 * dismissal or failed show.
 */
package com.music.top.online;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.music.top.online.ads.AdManager;
import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.utils.AppPrefOS13;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Date;

public class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set in onCreate; null until the Application has been created.
     */
    private static App appInstance;
    /**
     * Last activity reported by onActivityStarted while no ad was on screen; onMoveToForeground
     * shows the ad over it.
     */
    private Activity currentActivity;
    private AppOpenAdManager appOpenAdManager;

    public static App getAppInstance() {
        return appInstance;
    }

    /**
     * Same object as appInstance, exposed as a Context for code that has no Context of its own.
     */
    public static Context mContext;

    /**
     * Not created here; AppCenterActivity.loadData stores the instance through
     * setLoadDataOnLineMusic, so it stays null until something sets it.
     */
    private LoadDataOnLineMusic loadDataOnLineMusic;

    public static Context getContext() {
        return mContext;
    }

    public LoadDataOnLineMusic getLoadDataOnLineMusic() {
        return loadDataOnLineMusic;
    }

    public void setLoadDataOnLineMusic(LoadDataOnLineMusic loadDataOnLineMusic) {
        this.loadDataOnLineMusic = loadDataOnLineMusic;
    }

    /**
     * Logs the call, runs the DexBridge hook, then does the real setup in the static helper below.
     */
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/music/top/online/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_App_onCreate_8d01b1dd0f8a28580dae966272585113(this);
    }

    /**
     * The static fields are filled before super.onCreate, so getContext and getAppInstance already
     * work for anything it triggers. Activity callbacks and the process observer are registered
     * before appOpenAdManager exists, and both read it; this holds because Android finishes
     * Application.onCreate before any activity starts.
     */
    public static void safedk_App_onCreate_8d01b1dd0f8a28580dae966272585113(App app) {
        mContext = app;
        appInstance = app;
        app.callSuperOnCreate();
        // Register to be notified of activity state changes
        app.registerActivityLifecycleCallbacks(app);

        // The completion listener does nothing, so nothing waits for initialization to finish.
        MobileAds.initialize(app, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(app);
        // OpenApp
        app.appOpenAdManager = app.new AppOpenAdManager();
    }

    /**
     * Lets the static helper reach Application.onCreate, which it cannot call through super
     * itself.
     */
    private void callSuperOnCreate() {
        super.onCreate();
    }

    /**
     * Runs on each process ON_START, when the app becomes visible again after all its activities
     * were stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }


    public void onActivityCreated(Activity activity, Bundle bundle) {
        // not use
    }

    public void onActivityDestroyed(Activity activity) {
        // not use
    }

    public void onActivityPaused(Activity activity) {
        // not use
    }

    public void onActivityResumed(Activity activity) {
        // not use
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // not use
    }

    public void onActivityStopped(Activity activity) {
        // not use
    }

    /**
     * Keeps currentActivity on the screen that was current before the ad, not on any activity
     * started while the ad is up.
     */
    @Override
    public void onActivityStarted(Activity currentActivity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            this.currentActivity = currentActivity;
        }
    }

    /**
     * Entry point for activities that must wait for the ad step; the listener runs after the ad
     * closes or fails to show, or at once when no usable ad is held.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    /**
     * isLoadingAd blocks parallel loads, isShowingAd blocks a second show, and loadTime dates the
     * held ad.
     */
    private class AppOpenAdManager {
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTime = 0;
        /**
         * Read again from preferences on every loadAd call, so a changed unit ID applies to the
         * next load.
         */
        private String AD_UNIT_ID = "";

        /**
         * Constructor.
         */
        public AppOpenAdManager() {
        }

        /**
         * Request an ad.
         */
        private void loadAd(Context context) {
            AD_UNIT_ID = AppPrefOS13.getPref(mContext).getString("ADS_OPEN_MUSTAR", "");
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable() || !AdManager.isTimeToLoadInterAdMob(mContext)) {
                return;
            }
            // The load time is recorded before the request is sent, so AdManager's load timing
            // applies even when this load fails.
            AdManager.setAdsTimeLoad(mContext);
            // Cleared by either load callback, which lets a later loadAd call try again.
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                    // Starts the four-hour window that isAdAvailable checks.
                    loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    isLoadingAd = false;
                }
            });
        }


        /**
         * Check if ad was loaded more than n hours ago.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // Example with numHours 4: the limit is 3600000 × 4 = 14400000 ms; an ad loaded three
            // hours ago gives 10800000, which is smaller, so it still counts as fresh.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /**
         * Check if ad exists and can be shown.
         */
        private boolean isAdAvailable() {
            // An ad older than four hours counts as absent, so loadAd will request a replacement.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Show the ad if one isn't already showing.
         */
        private void showAdIfAvailable(@NonNull final Activity activity) {
            // Foreground path: nothing waits on the outcome, so the listener is empty.
            showAdIfAvailable(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {

                }
            });
        }


        /**
         * Show the ad if one isn't already showing.
         */
        private void showAdIfAvailable(@NonNull final Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                return;
            }

            // A finishing or destroyed activity cannot host the ad; no load is started in this
            // case either.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            // The callback is attached before show. Dismissal and show failure are handled alike:
            // record the show time, drop the ad, clear isShowingAd, notify the caller, then load
            // the next ad.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.setAdsTimeShow(mContext, "last_time_show_ads_admob");
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            AdManager.setAdsTimeShow(mContext, "last_time_show_ads_admob");
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The show time is recorded as soon as the ad appears, and again when
                            // it closes.
                            AdManager.setAdsTimeShow(mContext, "last_time_show_ads_admob");

                        }
                    });
            // The ad is shown only when AdManager's show timing allows and the activity's window
            // is on screen; isShowingAd is set first so repeated calls while the ad is up return
            // early.
            if (AdManager.isTimeToShowInterAdMob(mContext)) {
                if (activity.getWindow().getDecorView().isShown()) {
                    isShowingAd = true;
                    appOpenAd.show(activity);
                }


            }
        }
    }

    /**
     * Callback for callers of showAdIfAvailable that continue once the ad step is over.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * MultiDex.install needs the attached base context, so it must come after
     * super.attachBaseContext and before classes outside the main dex are used.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
