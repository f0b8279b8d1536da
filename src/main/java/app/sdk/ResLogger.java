/*
 * Every call checks one volatile flag, so a setEnabled from any thread takes effect for the next
 * message. String.valueOf turns a null message into the text null before it reaches Log.
 */
package app.sdk;

import android.util.Log;

/**
 * The speech resources' log, to logcat under one tag; off until setEnabled(true).
 */
public final class ResLogger {

    public static final String TAG = "SpeechRes";

    private static volatile boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
