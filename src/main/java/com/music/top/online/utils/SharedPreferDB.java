package com.music.top.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the times (ms since the epoch) of the last ad loads and shows in its own preferences
 * file.
 */
public class SharedPreferDB {
    private static final String PREF_NAME = "shared_prefer_db";
    private final SharedPreferences preferences;

    public SharedPreferDB(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }
}
