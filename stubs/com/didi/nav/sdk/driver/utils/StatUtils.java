// Stands in for the navigation SDK's statistics (com.didi.nav.sdk.driver.utils.StatUtils): each
// report is printed and counted by its name and code.
package com.didi.nav.sdk.driver.utils;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StatUtils {

    private static final Map<String, Integer> COUNTS = new ConcurrentHashMap<>();

    public static void report(String name, int code) {
        COUNTS.merge(name + ":" + code, 1, Integer::sum);
        Log.i("StatUtils", name + " " + code);
    }

    /** How many times the name was reported with the code. */
    public static int count(String name, int code) {
        return COUNTS.getOrDefault(name + ":" + code, 0);
    }
}
