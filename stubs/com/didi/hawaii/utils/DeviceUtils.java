// Stands in for the map SDK's DeviceUtils (com.didi.hawaii.utils): the screen's metrics.
package com.didi.hawaii.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DeviceUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
