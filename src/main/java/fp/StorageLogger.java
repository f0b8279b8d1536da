/*
 * Info level under the caller's tag; with systemLog false the line is dropped, not kept anywhere
 * else.
 */
package fp;

import android.util.Log;

/**
 * Storage log lines, written to the system log only when systemLog is set.
 */
public final class StorageLogger {

    public static void log(String tag, String msg, boolean systemLog) {
        if (systemLog) {
            Log.i(tag, msg);
        }
    }
}
