// Stands in for the location SDK's LogHelper (com.didichuxing.bigdata.dp.locsdk): prints to logcat
// under the tag "LocSdk".
package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String msg) {
        Log.i("LocSdk", msg);
    }

    public static void logDebug(String msg) {
        Log.d("LocSdk", msg);
    }

    public static void logWarn(String msg) {
        Log.w("LocSdk", msg);
    }
}
