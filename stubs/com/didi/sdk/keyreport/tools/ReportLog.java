// Stands in for the one-key report SDK's log (com.didi.sdk.keyreport.tools.ReportLog): prints each
// line to logcat under its tag.
package com.didi.sdk.keyreport.tools;

import android.util.Log;

public final class ReportLog {

    private ReportLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
