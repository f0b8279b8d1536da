/*
 * Writes info lines, and error lines with their stack trace, to android.util.Log under one tag,
 * through the shared logger instance.
 */
package app.filelog;

import android.util.Log;

/**
 * The offline packages' log: lines go to the Android log under "FileLog".
 */
public final class FileLog {

    public static final String TAG = "FileLog";
    public static final FileLog logger = new FileLog();

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
