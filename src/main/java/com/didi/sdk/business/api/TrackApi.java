/*
 * Forwards each labelled event, with its name, label and params unchanged, to the shared
 * EventTracker.
 */
package com.didi.sdk.business.api;

import java.util.Map;

/**
 * Labelled event tracking; events go to EventTracker.
 */
public final class TrackApi {
    private static final TrackApi INSTANCE = new TrackApi();

    public static TrackApi getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name, String label, Map<String, ?> params) {
        EventTracker.getInstance().trackEvent(name, label, params);
    }
}
