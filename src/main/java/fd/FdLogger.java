/*
 * Logs at info level under the tag "module-tag"; a null msg prints as "null".
 */
package fd;

import android.util.Log;

/**
 * The pay module's log: module and tag name the line.
 */
public final class FdLogger {

    public static void log(String module, String tag, String msg) {
        Log.i(module + "-" + tag, String.valueOf(msg));
    }
}
