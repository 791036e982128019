package com.music.top.online.widget.bubble;

/**
 * Called by BubblesManager once it is bound to YoutubeServiceMusic, so bubbles can be added.
 */
public interface OnInitializedCallback {
    void onInitialized();
}
