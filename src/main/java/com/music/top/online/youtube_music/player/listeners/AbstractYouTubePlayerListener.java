package com.music.top.online.youtube_music.player.listeners;

import androidx.annotation.NonNull;

import com.music.top.online.youtube_music.player.PlayerConstants;

/**
 * A listener that ignores every report, so subclasses override only the ones they need.
 */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
    }

    @Override
    public void onCurrentSecond(float second) {
    }

    @Override
    public void onVideoDuration(float duration) {
    }
}
