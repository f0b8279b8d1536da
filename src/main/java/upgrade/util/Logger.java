/*
 * Thin wrappers over android.util.Log at debug, info and error level; d and debug both log at
 * debug level.
 */
package upgrade.util;

import android.util.Log;

/**
 * The upgrade's log: lines go to the Android log under the caller's tag.
 */
public final class Logger {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", since Log does not accept a null
        // message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
