package com.music.top.online.youtube_music.player.listeners;

import androidx.annotation.NonNull;

import com.music.top.online.youtube_music.player.YouTubePlayer;

public interface YouTubePlayerInitListener {

    /**
     * Called once the player page has loaded the IFrame API, before the page's player is ready;
     * listeners added here get its onReady.
     */
    void onInitSuccess(@NonNull YouTubePlayer youTubePlayer);
}
