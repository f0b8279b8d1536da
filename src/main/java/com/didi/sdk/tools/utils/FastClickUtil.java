/*
 * One static timestamp, guarded by the class lock, is shared by every caller in the app.
 */
package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within INTERVAL_MS after the last accepted one counts as fast (a
 * clock before that tap, as after a restart of the clock, does not).
 */
public final class FastClickUtil {

    public static final long INTERVAL_MS = 500;

    /**
     * Starts 500 before zero so that the first tap is never fast.
     */
    private static long lastClickTime = -INTERVAL_MS;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Fast taps don't move lastClickTime, so taps at 0, 300 and 600 give accepted, fast,
        // accepted.
        if (now >= lastClickTime && now - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
