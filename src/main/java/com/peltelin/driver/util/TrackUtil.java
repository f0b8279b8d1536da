/*
 * Wraps EventTracker for page views and labelled events. Extras are copied, so the caller's map is
 * never changed.
 */
package com.peltelin.driver.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Page views and events for the page tracker; both go to EventTracker with its common params.
 */
public final class TrackUtil {

    public static final String EVENT_PAGE_VIEW = "pageview";
    public static final String PARAM_PAGE = "page";

    public static void trackPage(String pageName) {
        trackPageWithExtras(pageName, null);
    }

    /** A "pageview" event whose "page" param is the page id, next to the extras. */
    public static void trackPageWithExtras(String pageId, Map<String, Object> extraMap) {
        Map<String, Object> params = extraMap == null ? new HashMap<>() : new HashMap<>(extraMap);
        // This put runs after the copy, so an extras entry named page is replaced by pageId.
        params.put(PARAM_PAGE, pageId);
        EventTracker.trackEventWithAttrs(EVENT_PAGE_VIEW, params);
    }

    public static void trackEvent(String name, String desc) {
        trackEventWithExtras(name, desc, null);
    }

    public static void trackEventWithExtras(String name, String desc, Map<String, Object> extraMap) {
        // Null extras stay null; otherwise a copy is passed.
        EventTracker.trackEventWithLabel(name, desc, extraMap == null ? null : new HashMap<>(extraMap));
    }
}
