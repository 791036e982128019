package com.music.top.online.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * System bar sizes in px, read from the framework's own dimensions.
 */
public class StatusBarUtils {

    public static int getStatusBarOffsetPx(Context context) {
        return frameworkDimension(context.getResources(), "status_bar_height");
    }

    /**
     * 0 on a device without a navigation bar (config_showNavigationBar off, e.g. hardware keys).
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int showId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId == 0 || !resources.getBoolean(showId)) {
            return 0;
        }
        return frameworkDimension(resources, "navigation_bar_height");
    }

    /**
     * 0 when the framework has no dimension of that name.
     */
    private static int frameworkDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
