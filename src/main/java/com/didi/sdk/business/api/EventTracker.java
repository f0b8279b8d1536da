/*
 * Every trackEvent overload funnels into the three-argument one, which copies the params, appends
 * an Event under a lock on the list, then logs it. Trimming and adding happen in one synchronized
 * block, and getEvents returns a copy taken under the same lock.
 */
package com.didi.sdk.business.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics sink: each event is printed to the log and kept (the latest MAX_KEPT) so
 * that reporters and tests can read what was tracked.
 */
public final class EventTracker {
    public static final String TAG = "EventTracker";
    public static final int MAX_KEPT = 500;

    private static final EventTracker INSTANCE = new EventTracker();

    /** One tracked event. */
    public static final class Event {
        public final String name;
        public final String label;
        public final Map<String, Object> params;

        Event(String name, String label, Map<String, Object> params) {
            this.name = name;
            this.label = label;
            this.params = params;
        }
    }

    private final List<Event> events = new ArrayList<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name, Map<String, ?> params) {
        trackEvent(name, null, params);
    }

    public void trackEvent(String name, String label, Map<String, ?> params) {
        // The copy keeps later changes to the caller's map out of a kept event; null params become
        // an empty map, so Event.params is never null.
        Map<String, Object> copy = params == null ? new HashMap<>() : new HashMap<>(params);
        synchronized (events) {
            // At MAX_KEPT the oldest event is dropped first: the 501st event removes the first,
            // keeping the size at 500.
            if (events.size() >= MAX_KEPT) {
                events.remove(0);
            }
            events.add(new Event(name, label, Collections.unmodifiableMap(copy)));
        }
        // Logs outside the lock; for name "open", label "home" and params {a=1} the line reads
        // "open [home] {a=1}", and a null or empty label drops the bracketed part.
        Log.i(TAG, name + (label == null || label.isEmpty() ? "" : " [" + label + "]") + " " + copy);
    }

    /** The kept events, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** An event that carries no parameters. */
    public void trackEventWithoutParams(String name) {
        trackEvent(name, null, null);
    }

    /** An event with no parameters, as trackEventWithoutParams. */
    public void trackSimpleEvent(String name) {
        trackEventWithoutParams(name);
    }
}
