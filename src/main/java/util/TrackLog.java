/*
 * Writes debug lines under the SecurityTracker tag. The two-argument form puts its own tag at the
 * start of the text.
 */
package util;

import android.util.Log;

/**
 * The safety tracker's log.
 */
public final class TrackLog {

    public static final String TAG = "SecurityTracker";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }
}
