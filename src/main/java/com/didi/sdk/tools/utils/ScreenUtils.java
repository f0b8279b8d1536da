/*
 * Reads Resources.getSystem(), so the values follow the system display metrics rather than this
 * app's configuration.
 */
package com.didi.sdk.tools.utils;

import android.content.res.Resources;

/**
 * Screen size and status bar height in pixels, from the system display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The system's status_bar_height dimension, or 0 when the system has none. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 for an unknown name, which the check maps to 0 pixels.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
