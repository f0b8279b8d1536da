// Stands in for the FLP SDK's log utility (com.didi.flp.utils): writes to the logger the host set,
// else to logcat.
package com.didi.flp.utils;

import android.util.Log;

import app.flp.Logger;

public final class FlpLogUtils {

    public static Logger logger;

    private FlpLogUtils() {
    }

    public static void log(String message) {
        Logger current = logger;
        if (current != null) {
            current.log(message);
        } else {
            Log.i("FLP", message);
        }
    }
}
