package com.music.top.online.youtube_music.player.listeners;

import androidx.annotation.NonNull;

import com.music.top.online.youtube_music.player.PlayerConstants;

/**
 * What the player page reports. Every callback runs on the main thread.
 */
public interface YouTubePlayerListener {

    /**
     * The page's player is ready to take videos.
     */
    void onReady();

    void onStateChange(@NonNull PlayerConstants.PlayerState state);

    /**
     * The position of the video in seconds, reported while it plays.
     */
    void onCurrentSecond(float second);

    /**
     * The length of the video in seconds, reported when it starts playing.
     */
    void onVideoDuration(float duration);
}
