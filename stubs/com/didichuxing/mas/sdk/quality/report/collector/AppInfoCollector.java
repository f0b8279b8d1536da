// Stand-in for the quality SDK's AppInfoCollector: knows the package of the context it was initialized with.
package com.didichuxing.mas.sdk.quality.report.collector;

import android.content.Context;

public final class AppInfoCollector {

    private static String packageName;

    public static void init(Context context) {
        packageName = context.getPackageName();
    }

    /** Null until init. */
    public static String getPackageName() {
        return packageName;
    }
}
