package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, in the order it was posted.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
