/*
 * Keeps a favourites list of video items and a recent list of names in memory inside one lazily
 * created instance, and mirrors each to its own named preferences file as Gson JSON. The load
 * methods replace an in-memory list with the stored one, while the save, delete and clear methods
 * change the in-memory list and then overwrite the stored JSON with all of it, so a load has to
 * run first or earlier stored entries are lost. The default preferences taken in the constructor
 * are only handed out by getSharedPreferences; the list methods use the named files through
 * App.getContext().
 */
package com.music.top.online.data_music;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.top.online.App;
import com.music.top.online.network_music.response_music.VideoModelMusic;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharePreYoutubeMusic {
    private static final String KEY_JSON_VIDEO = "KEY_JSON_VIDEO";
    public static final String KEY_JSON_RECENT = "KEY_JSON_RECENT";
    public static final String KEY_RECENT = "KEY_RECENT";
    /**
     * Created on the first getInstance call; later calls return it and ignore their Context
     * argument.
     */
    private static SharePreYoutubeMusic instance;
    private static final String KEY_VIDEO_FAVOURITE = "KEY_VIDEO_FAVOURITE";
    private SharedPreferences pref;
    /**
     * Replaced wholesale by getArrayFavourites and changed in place by saveFavourites and
     * deleteItemPlaylist.
     */
    private ArrayList<VideoModelMusic.Items> arrayList;

    public ArrayList<VideoModelMusic.Items> getArrayList() {
        return arrayList;
    }

    public SharedPreferences sharedPreferences;

    /**
     * Newest name first, since saveRecently inserts at index 0.
     */
    private ArrayList<String> arrayListRecent;

    private SharePreYoutubeMusic(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        arrayList = new ArrayList<>();
        arrayListRecent = new ArrayList<>();
    }


    public static SharePreYoutubeMusic getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreYoutubeMusic(context);
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Toggles the item: a match on id.videoId is removed, otherwise the item is appended. The cap
     * check runs before the toggle, so with 50 entries an add gives 51, and the next call trims
     * index 0 back to 50 first, keeping the list at no more than 51.
     */
    public void saveFavourites(VideoModelMusic.Items items) {
        if (arrayList.size() > 50) {
            arrayList.remove(0);
        }
        boolean wasRemoved = false;

        for (int i = 0; i < arrayList.size(); i++) {
            // A comparison that throws counts as no match; if the argument's own id chain throws,
            // every comparison fails and the item is appended.
            try {
                if (items.getId().getVideoId().equals(arrayList.get(i).getId().getVideoId())) {
                    arrayList.remove(i);
                    wasRemoved = true;
                    break;
                }
            } catch (Exception e) {
            }
        }
        if (!wasRemoved) {
            arrayList.add(items);
        }
        // An added or a removed item alike is stored. This writes the whole in-memory list, so
        // getArrayFavourites must have loaded stored data first or the stored entries are
        // replaced.
        String favouritesJson = new Gson().toJson(getArrayList());
        pref = App.getContext().getSharedPreferences(KEY_VIDEO_FAVOURITE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_JSON_VIDEO, favouritesJson);
        editor.apply();

    }

    /**
     * Matches on snippet.resourceId.videoId rather than the id.videoId used by saveFavourites,
     * removes only the first match, and stores the list even when nothing matched.
     */
    public void deleteItemPlaylist(String id) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getSnippet().getResourceId().getVideoId().equals(id)) {
                arrayList.remove(i);
                break;
            }
        }
        String favouritesJson = new Gson().toJson(getArrayList());
        pref = App.getContext().getSharedPreferences(KEY_VIDEO_FAVOURITE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_JSON_VIDEO, favouritesJson);
        editor.apply();
    }

    /**
     * Returns null when nothing or an empty string is stored, leaving arrayList as it was;
     * otherwise the returned list is the same object this instance now holds.
     */
    public ArrayList<VideoModelMusic.Items> getArrayFavourites() {
        pref = App.getContext().getSharedPreferences(KEY_VIDEO_FAVOURITE, Context.MODE_PRIVATE);
        if (pref.getString(KEY_JSON_VIDEO, null) != null && !pref.getString(KEY_JSON_VIDEO, null).equals("")) {
            String strArray = pref.getString(KEY_JSON_VIDEO, null);
            Type type = new TypeToken<ArrayList<VideoModelMusic.Items>>() {
            }.getType();
            arrayList = new Gson().fromJson(strArray, type);
            return arrayList;
        }
        return null;
    }

    public ArrayList<String> getArrayStringAddRecent() {
        return arrayListRecent;
    }

    /**
     * Stores the emptied list as an empty JSON array rather than deleting the key.
     */
    public void clearRecent() {
        arrayListRecent.clear();
        String recentJson = new Gson().toJson(getArrayStringAddRecent());
        pref = App.getContext().getSharedPreferences(KEY_RECENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_JSON_RECENT, recentJson);
        editor.apply();

    }

    /**
     * Trims the last, oldest entry only when there are more than 10, then moves a repeated name to
     * the front. With 11 names a new one gives 10 + 1 = 11, so the list stays at no more than 11.
     */
    public void saveRecently(String name) {
        if (arrayListRecent.size() > 10) {
            arrayListRecent.remove(arrayListRecent.size() - 1);
        }
        for (int i = 0; i < arrayListRecent.size(); i++) {
            if (name.equals(arrayListRecent.get(i))) {
                arrayListRecent.remove(i);
                break;
            }
        }

        arrayListRecent.add(0, name);
        String recentJson = new Gson().toJson(getArrayStringAddRecent());
        pref = App.getContext().getSharedPreferences(KEY_RECENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_JSON_RECENT, recentJson);
        editor.apply();
    }

    /**
     * Same load rules as getArrayFavourites: null for a missing or empty value, otherwise
     * arrayListRecent is replaced and returned.
     */
    public ArrayList<String> getArrayRecent() {
        pref = App.getContext().getSharedPreferences(KEY_RECENT, Context.MODE_PRIVATE);
        if (pref.getString(KEY_JSON_RECENT, null) != null && !pref.getString(KEY_JSON_RECENT, null).equals("")) {
            String strArray = pref.getString(KEY_JSON_RECENT, null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            arrayListRecent = new Gson().fromJson(strArray, type);
            return arrayListRecent;
        }
        return null;
    }

}
