/*
 * Reports the broad-order cache's set and clear events to EventTracker, each with the order id as
 * its only property.
 */
package com.didi.sdk.business.core.broadorder.track;

import com.didi.sdk.business.api.EventTracker;

import java.util.Collections;

/**
 * Technical events of the broadcast-order cache.
 */
public final class BroadOrderTechOmegaUtil {

    public static final String EVENT_SET = "tech_hh_broad_order_cache_set";
    public static final String EVENT_CLEAR = "tech_hh_broad_order_cache_clear";

    public static void trackSet(String oid) {
        // Collections.singletonMap is immutable and accepts a null oid.
        EventTracker.getInstance().trackEvent(EVENT_SET, Collections.singletonMap("oid", oid));
    }

    public static void trackClear(String oid) {
        EventTracker.getInstance().trackEvent(EVENT_CLEAR, Collections.singletonMap("oid", oid));
    }
}
