/*
 * Static helpers that write to the Android log at info and error level.
 */
package logging;

import android.util.Log;

/**
 * The navigation utilities' log: lines go to the Android log under the caller's tag.
 */
public final class Logger {

    public static void info(String tag, String msg) {
        // String.valueOf stops a null message from reaching Log.i as null.
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** As info. */
    public static void log(String tag, String msg) {
        info(tag, msg);
    }
}
