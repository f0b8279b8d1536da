/*
 * Forwards work to the shared background pool of Schedulers, with no ordering between tasks.
 */
package com.didi.sdk.util;

import com.didi.sdk.tools.utils.Schedulers;

/**
 * Runs work off the main thread.
 */
public final class ThreadUtils {

    public static void execute(Runnable task) {
        Schedulers.execute(task);
    }
}
