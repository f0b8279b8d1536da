// Stands in for the map SDK's DisplayUtils (com.didi.hawaii.utils): dp to pixel conversion.
package com.didi.hawaii.utils;

import android.content.Context;

public final class DisplayUtils {

    /** Rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
