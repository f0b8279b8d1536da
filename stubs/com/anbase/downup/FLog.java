// Stands in for the anbase down/up library's FLog (com.anbase.downup): its debug log.
package com.anbase.downup;

import android.util.Log;

public final class FLog {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
