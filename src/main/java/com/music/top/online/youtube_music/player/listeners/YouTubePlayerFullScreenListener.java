/*
 * Callbacks for when the player view enters or leaves full screen.
 */
package com.music.top.online.youtube_music.player.listeners;

public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
