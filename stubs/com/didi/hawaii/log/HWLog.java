// Stands in for the map SDK's log (com.didi.hawaii.log.HWLog): lines go to logcat and to the
// printer the app sets.
package com.didi.hawaii.log;

import android.util.Log;

import app.logging.LogPrinter;

public final class HWLog {

    private static volatile LogPrinter printer;

    public static void setLogger(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        LogPrinter p = printer;
        if (p != null) {
            p.print(tag + " " + msg);
        }
    }

    /** The SDK's other log call; the same line. */
    public static void sixhqfzznde(String tag, String msg) {
        log(tag, msg);
    }
}
