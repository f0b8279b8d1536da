/*
 * Folds null, isFinishing and isDestroyed into one static check. An activity that is only paused
 * or stopped counts as not finished.
 */
package com.didi.sdk.tools.utils;

import android.app.Activity;

/**
 * Activity state checks.
 */
public final class ActivityUtils {

    /** True when there is no activity, or it is finishing or destroyed. */
    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
