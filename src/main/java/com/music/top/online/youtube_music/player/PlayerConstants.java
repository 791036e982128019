package com.music.top.online.youtube_music.player;

public final class PlayerConstants {

    /**
     * The states the player page reports. The page sends the IFrame API's numbers, which
     * YouTubePlayerBridge maps to these; UNKNOWN stands for any other number.
     */
    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }
}
