/*
 * Holds shared constants: YouTube Data API endpoints, a search suggestion URL, intent action names
 * for playback, the foreground service and notification buttons, extra keys, list identifiers and
 * a permission request code. Other code builds URLs and intents from them, so changing a value
 * changes every place that uses it.
 */
package com.music.top.online;

public class Constant {
    public static final String API_URL = "https://www.googleapis.com/youtube/v3/";
    public static final String SEARCH_API = "https://www.googleapis.com/youtube/v3/search";
    /**
     * The query text is appended directly after q=, so callers have to URL-encode it first.
     */
    public static final String SUGGESTIONS_URL = "http://suggestqueries.google.com/complete/search?client=youtube&ds=yt&q=";
    public static final String ACTION_PLAY_VIDEO_YOUTUBE = "com.musiconline.onyoutube.daily.action_play_video";
    public static final String ACTION_PLAY_SONG = "com.musiconline.onyoutube.daily.action_play_song";

    /**
     * A video ID appended to this prefix gives that video's watch URL.
     */
    public static final String LINK_YOUTUBE = "http://youtube.com/watch?v=";

    public static final String KEY_VIDEO_SERVICE = "KEY_VIDEO_SERVICE";
    public static final String KEY_FROM_SERVICE = "KEY_FROM_SERVICE";
    /**
     * Action strings are matched exactly, so sender and receiver must both use these constants.
     */
    public static final String FORE_SERVICE = "com.musiconline.onyoutube.daily.fore_service";
    public static final String FORE_SERVICE_FROM_YOUTUBE = "com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_YOUTUBE";
    public static final String FORE_SERVICE_FROM_SONG = "com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_SONG";

    public static final String KEY_REPEAT_SHUFFLE = "KEY_REPEAT_SHUFFLE";
    public static final String KEY_POSITION_DETAIL = "KEY_POSITION_DETAIL";
    public static final String KEY_DETAIL_ARTIST = "KEY_DETAIL_ARTIST";
    public static final String KEY_DETAIL_ALBUM = "KEY_DETAIL_ALBUM";
    public static final String KEY_ID_VIDEO = "KEY_ID_VIDEO";

    public static final String PLAY_ACTION_NOTIFICATION = "com.musiconline.onyoutube.daily.play_notification";
    public static final String NEXT_ACTION_NOTIFICATION = "com.musiconline.onyoutube.daily.next_notification";
    public static final String PREV_ACTION_NOTIFICATION = "com.musiconline.onyoutube.daily.prev_notification";

    public static final String ACTION_UPDATE_FROM_NOTIFICATION = "ACTION_UPDATE_FROM_NOTIFICATION";
    public static final String STOP_FOREGROUND_ACTION = "com.musiconline.onyoutube.daily.stopforeground";

    public static final String ID_MV = "PLMC9KNkIncKtPzgY-5rmhvj7fax8fdxoj";
    public static final String ID_TO_DAY = "PLMC9KNkIncKseYxDN2niH6glGRWKsLtde";
    public static final String ID_FOR_YOU = "PLMC9KNkIncKtGvr2kFRuXBVmBev6cAJ2u";
    public static final String ID_DANCE = "RDQMj9TcXRT_KEc";

    public static final String KEY_SHUFFLE = "KEY_SHUFFLE";
    public static final String KEY_BROWSE = "YOUR_YOUTUBE_API_KEY";
    public static final String KEY_REPEAT = "KEY_REPEAT";
    /**
     * Request code for the overlay permission request; the result handler must compare against
     * this same value.
     */
    public static final int REQUEST_CODE_DRAW_OVERLAY_PERMISSIONS = 321;

}
