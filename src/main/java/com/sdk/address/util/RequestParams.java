/*
 * Returns a new map that holds the caller's params plus app_version, os_type and model, and leaves
 * the caller's map unchanged.
 */
package com.sdk.address.util;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every address request carries beside its own: the app's version, the OS and the
 * device model.
 */
public final class RequestParams {

    public static Map<String, Object> build(Context context, Map<String, Object> params) {
        SystemUtil.init(context);
        // A null params map throws here, and a caller key that matches one of the three below is
        // overwritten.
        Map<String, Object> all = new HashMap<>(params);
        all.put("app_version", SystemUtil.getVersionName());
        all.put("os_type", "android");
        all.put("model", SystemUtil.getModel());
        return all;
    }
}
