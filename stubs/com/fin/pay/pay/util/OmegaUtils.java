// Stand-in for the finance pay SDK's tracking helper: sends its events to the analytics stand-in.
package com.fin.pay.pay.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class OmegaUtils {

    public static void trackEvent(String eventId, Map<String, ?> params) {
        Omega.trackEvent(eventId, params == null ? null : new HashMap<String, Object>(params));
    }
}
