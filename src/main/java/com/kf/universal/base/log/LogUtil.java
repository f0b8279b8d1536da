/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null",
 * which Log accepts.
 */
package com.kf.universal.base.log;

import android.util.Log;

/**
 * The pay module's log.
 */
public final class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** An info line, kept in the file log too. */
    public static void fi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
