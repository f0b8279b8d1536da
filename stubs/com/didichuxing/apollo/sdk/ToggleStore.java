// Stand-in for the Apollo toggle SDK's local toggle cache (com.didichuxing.apollo.sdk): code or a
// test sets toggles here, and Apollo answers from it; a name never set is off with no parameters.
package com.didichuxing.apollo.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ToggleStore {

    private static final Map<String, Entry> TOGGLES = new ConcurrentHashMap<>();

    private ToggleStore() {
    }

    public static void put(String name, boolean enabled) {
        put(name, enabled, null);
    }

    /** Sets a toggle and tells Apollo's state listeners. */
    public static void put(String name, boolean enabled, Map<String, ?> params) {
        TOGGLES.put(name, new Entry(name, enabled, params));
        Apollo.notifyStateChanged();
    }

    public static void remove(String name) {
        TOGGLES.remove(name);
        Apollo.notifyStateChanged();
    }

    public static void clear() {
        TOGGLES.clear();
        Apollo.notifyStateChanged();
    }

    /** Replaces toggles with those a fetch loaded, without telling the state listeners. */
    static void putAll(Map<String, Entry> loaded) {
        TOGGLES.putAll(loaded);
    }

    static IToggle get(String name) {
        Entry entry = TOGGLES.get(name);
        return entry != null ? entry : new Entry(name, false, null);
    }

    static final class Entry implements IToggle, IExperiment {
        final String name;
        final boolean enabled;
        final Map<String, Object> params;

        Entry(String name, boolean enabled, Map<String, ?> params) {
            this.name = name;
            this.enabled = enabled;
            this.params = params == null ? Collections.<String, Object>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<String, Object>(params));
        }

        @Override
        public boolean sixydjlkwu() {
            return enabled;
        }

        @Override
        public IExperiment sixypkip() {
            return this;
        }

        @Override
        public Object sixmoidigmej() {
            return "{name=" + name + ", allow=" + enabled + ", params=" + params + "}";
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T sixowfuhcf(String key, T defaultValue) {
            Object value = params.get(key);
            if (value == null) {
                return defaultValue;
            }
            // Numbers are given in the default's kind: JSON gives 60.0 where the caller asks 60.
            if (defaultValue instanceof Number && value instanceof Number) {
                Number n = (Number) value;
                if (defaultValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
                if (defaultValue instanceof Long) return (T) Long.valueOf(n.longValue());
                if (defaultValue instanceof Float) return (T) Float.valueOf(n.floatValue());
                if (defaultValue instanceof Double) return (T) Double.valueOf(n.doubleValue());
            }
            if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
                return defaultValue;
            }
            return (T) value;
        }
    }
}
