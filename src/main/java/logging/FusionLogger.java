/*
 * Static helpers for the Android log, at info and debug level.
 */
package logging;

import android.util.Log;

/**
 * The web container's log: lines go to the Android log under the caller's tag.
 */
public final class FusionLogger {

    private FusionLogger() {
    }

    public static void info(String tag, String msg) {
        // String.valueOf turns a null message into "null" rather than passing null to Log.
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * The same as info.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
