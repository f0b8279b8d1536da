// Stand-in for the Omega analytics Tracker: keeps each reported throwable and prints it.
package com.didichuxing.omega.sdk.analysis;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracker {

    /** What trackGood was given, oldest first: "tag: throwable". */
    public static final List<String> tracked = Collections.synchronizedList(new ArrayList<String>());

    public static void trackGood(String tag, Throwable t) {
        tracked.add(tag + ": " + t);
        Log.w("Omega", tag, t);
    }
}
