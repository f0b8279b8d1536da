/*
 * Writes info and error lines to logcat under the SpeechTrace tag. A null message is logged as the
 * text "null".
 */
package util;

import android.util.Log;

/**
 * The speech clients' trace: lines go to logcat under one tag.
 */
public final class TraceLog {

    public static final String TAG = "SpeechTrace";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
