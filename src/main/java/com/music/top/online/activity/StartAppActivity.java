/*
 * Splash screen that plays a welcome animation while copying ad settings from Firebase Remote
 * Config into AppPrefOS13, then moves on to AppCenterActivity. When the animation ends, it goes
 * straight on unless AdManager's AdMob show interval has passed and the device is connected. In
 * that case a loading dialog covers a countdown, after which App's showAdIfAvailable runs and its
 * completion callback navigates. Every path leaves through startActivity(Class), which starts the
 * target and finishes this screen.
 */
package com.music.top.online.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.ads.AdManager;
import com.music.top.online.utils.AppPrefOS13;
import com.music.top.online.utils.MethodUtils;
import com.music.top.online.utils.textview.TextViewRegular;
import com.safedk.android.utils.Logger;

public class StartAppActivity extends Activity {

    private Context mContext;

    private TextViewRegular mTV_Welcome;

    /**
     * The loading dialog that createTimer shows for the wait.
     */
    private Dialog mDialog;

    /**
     * The loading wait. onDestroy cancels it, so the wait of a closed or recreated screen ends with
     * it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Seconds the loading dialog stays up before the ad attempt. createTimer turns 5 into a 5000
     * ms countdown with 1000 ms ticks.
     */
    private static final long COUNTER_TIME = 5;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);
        mContext = this;

        mTV_Welcome = findViewById(R.id.tv_welcome);

        // The fetch starts before the animation so it has the animation's length to finish, but
        // nothing waits for it. If it is still running when the animation ends, AdManager reads
        // whatever ADS_TIME_SHOW was stored earlier, or its 150000 ms default.
        updateFireBase();
        loadAnimation();
    }

    private void loadAnimation() {
        Animation animAlpha = AnimationUtils.loadAnimation(mContext, R.anim.anim_show_left_in);
        animAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An ad is tried only when both the AdMob show interval has passed and MethodUtils
                // reports a connection. Otherwise the user goes straight to the app center.
                if (AdManager.isTimeToShowInterAdMob(mContext) && MethodUtils.checkConnection(mContext)) {
                    createTimer(COUNTER_TIME);
                } else {
                    startActivity(AppCenterActivity.class);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        mTV_Welcome.setAnimation(animAlpha);
        mTV_Welcome.startAnimation(animAlpha);
    }

    /**
     * This overload takes a class, not an Intent. CLEAR_TOP removes any activities above an
     * existing instance of the target, and finish() takes the splash off the back stack so Back
     * does not return to it.
     */
    private void startActivity(Class introduceActivityClass) {
        Intent intent = new Intent(mContext, introduceActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        safedk_StartAppActivity_startActivity_edec738d579a033abd7136de202603ab(this, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void createTimer(long seconds) {
        try {
            // If the dialog cannot be built or shown, the failure is only logged and the countdown
            // still starts.
            mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Translucent);
            mDialog.setContentView(R.layout.dialog_loading_ads_fullscreen);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onTick does nothing, so only the end matters. For example, seconds = 5 gives one 5000 ms
        // wait.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();

                // If the Application is not App there is no ad path, so navigation happens at
                // once. Otherwise it happens only when App reports the ad flow complete.
                Application application = getApplication();
                if (!(application instanceof App)) {
                    startActivity(AppCenterActivity.class);
                    return;
                }
                ((App) application).showAdIfAvailable(
                        StartAppActivity.this,
                        new App.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                startActivity(AppCenterActivity.class);
                            }
                        });
            }
        };
        countDownTimer.start();
    }

    private void updateFireBase() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Fetched remote values are reused for at least 600 seconds before another network fetch.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(600)
                        .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener is tied to this activity's lifecycle and copies values whether or not the
        // fetch succeeded. After a failed fetch, the already active values or the XML defaults are
        // written.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        AppPrefOS13.getPref(mContext).putString("ADS_OPEN_MUSTAR", mFirebaseRemoteConfig.getString("ADS_OPEN_MUSTAR"));
                        AppPrefOS13.getPref(mContext).putString("ADS_INTERS_MUSTAR", mFirebaseRemoteConfig.getString("ADS_INTERS_MUSTAR"));
                        // The long passes through an int cast, so only values within int range are
                        // stored unchanged.
                        AppPrefOS13.getPref(mContext).putLong("ADS_TIME_LOAD", (int) mFirebaseRemoteConfig.getLong("ADS_TIME_LOAD"));
                        AppPrefOS13.getPref(mContext).putLong("ADS_TIME_SHOW", (int) mFirebaseRemoteConfig.getLong("ADS_TIME_SHOW"));
                    }
                });
    }

    /**
     * Static wrapper around startActivity(Intent) that logs the call through Logger and does
     * nothing for a null intent.
     */
    public static void safedk_StartAppActivity_startActivity_edec738d579a033abd7136de202603ab(StartAppActivity activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/music/top/online/activity/StartAppActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
