package com.music.top.online.youtube_music.player;

import android.webkit.WebView;

import com.music.top.online.youtube_music.player.listeners.YouTubePlayerInitListener;
import com.music.top.online.youtube_music.player.listeners.YouTubePlayerListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The player behind a YouTubePlayerView: each call runs the matching function of the player page
 * in the WebView. The page's reports come back through YouTubePlayerBridge, which keeps the last
 * state here and hands each report to the listeners.
 */
public class WebViewYouTubePlayer implements YouTubePlayer {

    final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
    YouTubePlayerInitListener initListener;
    PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNKNOWN;
    private final WebView webView;
    private String videoId;

    WebViewYouTubePlayer(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // Videos start from loadVideo, without a tap on the page.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.addJavascriptInterface(new YouTubePlayerBridge(this), YouTubePlayerBridge.NAME);
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        runOnPage("loadVideo('" + videoId + "', " + startSeconds + ")");
    }

    @Override
    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        runOnPage("cueVideo('" + videoId + "', " + startSeconds + ")");
    }

    @Override
    public void play() {
        runOnPage("playVideo()");
    }

    @Override
    public void pause() {
        runOnPage("pauseVideo()");
    }

    @Override
    public void seekTo(float seconds) {
        runOnPage("seekTo(" + seconds + ")");
    }

    @Override
    public boolean addListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    @Override
    public boolean removeListener(YouTubePlayerListener listener) {
        return listeners.remove(listener);
    }

    /**
     * True only while the page's last reported state is PLAYING.
     */
    public boolean isPlaying() {
        return state == PlayerConstants.PlayerState.PLAYING;
    }

    /**
     * The id last loaded or cued, null before the first.
     */
    public String getVideoId() {
        return videoId;
    }

    private void runOnPage(String script) {
        webView.evaluateJavascript(script, null);
    }
}
