/*
 * Builds the attribute map for a splash error event and passes it to EventTracker.
 */
package com.peltelin.driver.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Splash picture events.
 */
public final class SplashStatistics {

    /**
     * Tracks a splash failure of the given type (1 picture, 2 request) with the entity's log data.
     */
    public static void trackError(String event, int type, String logData) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", type);
        // Null log data leaves the key out instead of sending null.
        if (logData != null) {
            attrs.put("log_data", logData);
        }
        EventTracker.trackEventWithAttrs(event, attrs);
    }
}
