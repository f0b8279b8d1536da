/*
 * Forwards unlabelled events to EventTracker; record adds a guard so an empty name is not sent.
 */
package com.didi.sdk.business.api;

import java.util.Map;

/**
 * Technical event tracking; events go to EventTracker.
 */
public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /**
     * Another name for getInstance, returning the same object.
     */
    public static Tracker instance() {
        return INSTANCE;
    }

    public void track(String name, Map<String, ?> params) {
        EventTracker.getInstance().trackEvent(name, params);
    }

    /** Tracks an event with no params; a null or empty name is not tracked. */
    public void record(String name) {
        if (name != null && !name.isEmpty()) {
            // Passes null params, so a bare record reaches EventTracker with no map.
            track(name, null);
        }
    }
}
