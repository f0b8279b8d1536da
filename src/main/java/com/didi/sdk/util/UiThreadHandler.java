/*
 * Wraps one Handler on the main looper. post and postDelayed return false when the Handler could
 * not queue the task.
 */
package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class UiThreadHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean post(Runnable r) {
        return HANDLER.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postDelayed(r, delayMillis);
    }
}
