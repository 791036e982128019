package com.music.top.online.youtube_music.player;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.music.top.online.youtube_music.player.listeners.YouTubePlayerListener;

/**
 * The object the player page calls, under the name NAME. The page calls it off the main thread,
 * so each report is posted to the main looper before it reaches the player. Arguments are
 * strings: a state is one of the IFrame API's numbers ("-1" unstarted, "0" ended, "1" playing,
 * "2" paused, "3" buffering, "5" cued), a time is in seconds ("12.5").
 */
public class YouTubePlayerBridge {

    public static final String NAME = "YouTubePlayerBridge";

    private final WebViewYouTubePlayer player;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    YouTubePlayerBridge(WebViewYouTubePlayer player) {
        this.player = player;
    }

    /**
     * The IFrame API has loaded: the player goes to the init listener.
     */
    @JavascriptInterface
    public void sendYouTubeIframeAPIReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                player.initListener.onInitSuccess(player);
            }
        });
    }

    /**
     * The page's player is ready to take videos.
     */
    @JavascriptInterface
    public void sendReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayerListener listener : player.listeners) {
                    listener.onReady();
                }
            }
        });
    }

    @JavascriptInterface
    public void sendStateChange(final String state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                player.state = toPlayerState(state);
                for (YouTubePlayerListener listener : player.listeners) {
                    listener.onStateChange(player.state);
                }
            }
        });
    }

    @JavascriptInterface
    public void sendVideoCurrentTime(String seconds) {
        final float second = Float.parseFloat(seconds);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayerListener listener : player.listeners) {
                    listener.onCurrentSecond(second);
                }
            }
        });
    }

    @JavascriptInterface
    public void sendVideoDuration(String seconds) {
        final float duration = Float.parseFloat(seconds);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayerListener listener : player.listeners) {
                    listener.onVideoDuration(duration);
                }
            }
        });
    }

    private static PlayerConstants.PlayerState toPlayerState(String state) {
        switch (state) {
            case "-1":
                return PlayerConstants.PlayerState.UNSTARTED;
            case "0":
                return PlayerConstants.PlayerState.ENDED;
            case "1":
                return PlayerConstants.PlayerState.PLAYING;
            case "2":
                return PlayerConstants.PlayerState.PAUSED;
            case "3":
                return PlayerConstants.PlayerState.BUFFERING;
            case "5":
                return PlayerConstants.PlayerState.VIDEO_CUED;
            default:
                return PlayerConstants.PlayerState.UNKNOWN;
        }
    }
}
