/*
 * Writes debug and error lines to the Android log; String.valueOf turns a null message into the
 * text "null".
 */
package com.sdk.address.util;

import android.util.Log;

/**
 * The address SDK's log.
 */
public final class AddressLogger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
