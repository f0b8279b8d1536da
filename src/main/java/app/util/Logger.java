/*
 * Writes info and error lines to logcat; String.valueOf turns a null message into the text null,
 * and logError also logs the throwable's stack trace.
 */
package app.util;

import android.util.Log;

/**
 * The collector's log output, under the tag Constants.sdkName.
 */
public class Logger {

    public static void logMessage(String msg) {
        Log.i(Constants.sdkName, String.valueOf(msg));
    }

    public static void logError(String msg, Throwable e) {
        Log.e(Constants.sdkName, String.valueOf(msg), e);
    }
}
