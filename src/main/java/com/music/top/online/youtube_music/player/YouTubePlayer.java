package com.music.top.online.youtube_music.player;

import com.music.top.online.youtube_music.player.listeners.YouTubePlayerListener;

/**
 * The player a YouTubePlayerView hands to its init listener. Each call is passed on to the
 * player page; the page's reports reach the listeners.
 */
public interface YouTubePlayer {

    /**
     * Loads the video and starts playing it from startSeconds.
     */
    void loadVideo(String videoId, float startSeconds);

    /**
     * Loads the video at startSeconds without playing it.
     */
    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();

    void seekTo(float seconds);

    /**
     * Returns false when the listener was already added.
     */
    boolean addListener(YouTubePlayerListener listener);

    /**
     * Returns false when the listener was not added.
     */
    boolean removeListener(YouTubePlayerListener listener);
}
