/*
 * Converts dp to pixels through AppUtils.dpToPx and sends layout log lines to AddressLogger at
 * debug level.
 */
package com.sdk.address.util;

import android.content.Context;

import com.didi.sdk.foundation.tools.AppUtils;

/**
 * Sizes of the address pages in pixels, and their layout log.
 */
public final class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static void log(String tag, String message) {
        AddressLogger.debug(tag, message);
    }
}
