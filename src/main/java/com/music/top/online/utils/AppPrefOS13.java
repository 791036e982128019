package com.music.top.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local preferences holding the ad settings copied from remote config. Every instance reads and
 * writes the same file, so a value put through one getPref call is seen by the next.
 */
public class AppPrefOS13 {
    private static final String PREF_NAME = "app_pref_os13";
    private final SharedPreferences preferences;

    private AppPrefOS13(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opened from the application context, so an activity passed in is not kept.
     */
    public static AppPrefOS13 getPref(Context context) {
        return new AppPrefOS13(context.getApplicationContext());
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
