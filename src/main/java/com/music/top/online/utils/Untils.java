package com.music.top.online.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.music.top.online.BuildConfig;
import com.music.top.online.R;

/**
 * Intents for the app center and settings screens.
 */
public class Untils {
    /**
     * Placeholders: the real feedback address and privacy policy page go here.
     */
    public static final String FEEDBACK_EMAIL = "YOUR_FEEDBACK_EMAIL";
    public static final String POLICY_URL = "YOUR_PRIVACY_POLICY_URL";

    public static void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * Opens a mail app addressed to FEEDBACK_EMAIL, with the app name and version as subject,
     * e.g. "Top Music Online 2.7".
     */
    public static void sendFeedbackEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
        activity.startActivity(intent);
    }

    public static void openPolicyApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY_URL)));
    }

    /**
     * Opens this app's page in the Play Store app, or in the browser when no store app is
     * installed.
     */
    public static void openMarket(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
