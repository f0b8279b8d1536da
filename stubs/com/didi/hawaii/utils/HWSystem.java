// Stands in for the map SDK's HWSystem (com.didi.hawaii.utils): the clock and the OS version.
package com.didi.hawaii.utils;

import android.os.Build;

public final class HWSystem {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
