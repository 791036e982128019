package com.music.top.online.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides and restores the status and navigation bars of an activity. The window is only reached
 * in enterFullScreen and exitFullScreen, so the helper may be built before onCreate.
 */
public class FullScreenHelper {
    private final Activity activity;

    public FullScreenHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Immersive sticky: a swipe from the edge shows the bars briefly, then they hide again.
     */
    public void enterFullScreen() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void exitFullScreen() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
