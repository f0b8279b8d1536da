// Stands in for the Omega analytics SDK's Event (com.didichuxing.omega.sdk.common.record): a named
// event and its attributes, which Omega.trackEvent(Event) keeps.
package com.didichuxing.omega.sdk.common.record;

import java.util.HashMap;
import java.util.Map;

public class Event {

    private final String name;
    private final Map<String, Object> attrs = new HashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void putAllAttrs(Map<String, Object> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    /** Adds the network type: this host reports none. */
    public void putNetType() {
        attrs.put("net_type", "none");
    }
}
