/*
 * Forwards a runnable to Schedulers.runOnMain and adds no logic of its own.
 */
package util;

import com.didi.sdk.tools.utils.Schedulers;

/**
 * Runs work on the main thread, in the order it was posted.
 */
public final class ThreadUtils {

    public static void post(Runnable runnable) {
        Schedulers.runOnMain(runnable);
    }
}
