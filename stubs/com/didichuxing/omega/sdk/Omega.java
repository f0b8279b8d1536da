// Stands in for the Omega analytics SDK (com.didichuxing.omega.sdk): each event is printed and kept
// (the latest MAX_KEPT) so that tests can read what was tracked.
package com.didichuxing.omega.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Omega {

    public static final int MAX_KEPT = 500;

    /** One tracked event. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> params;

        Event(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();

    public static void trackEvent(String name, Map<String, Object> params) {
        Map<String, Object> copy = params == null ? new HashMap<>() : new HashMap<>(params);
        synchronized (EVENTS) {
            if (EVENTS.size() >= MAX_KEPT) {
                EVENTS.remove(0);
            }
            EVENTS.add(new Event(name, Collections.unmodifiableMap(copy)));
        }
        Log.i("Omega", name + " " + copy);
    }

    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** As trackEvent(name, params); a label, when given, is kept among the params. */
    public static void trackEvent(String name, String label, Map<String, Object> params) {
        Map<String, Object> withLabel = params == null ? new HashMap<>() : new HashMap<>(params);
        if (label != null) {
            withLabel.put("label", label);
        }
        trackEvent(name, withLabel);
    }

    private static final String OMEGA_ID = java.util.UUID.randomUUID().toString();

    /** This install's analytics id, made once a process. */
    public static String getOmegaId() {
        return OMEGA_ID;
    }

    /** The advertising id; null, as this device has no such provider. */
    public static String getOAID() {
        return null;
    }

    public static void trackEvent(String name) {
        trackEvent(name, null);
    }

    public static com.didichuxing.omega.sdk.common.record.Event newEvent(String name) {
        return new com.didichuxing.omega.sdk.common.record.Event(name);
    }

    public static void trackEvent(com.didichuxing.omega.sdk.common.record.Event event) {
        trackEvent(event.getName(), event.getAttrs());
    }
}
