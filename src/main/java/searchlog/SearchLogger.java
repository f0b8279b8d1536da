/*
 * Formats the arguments with String.format and writes the line at info level under the caller's
 * tag.
 */
package searchlog;

import android.util.Log;

/**
 * The POI search log: one formatted line under the caller's tag.
 */
public final class SearchLogger {

    public static void log(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
