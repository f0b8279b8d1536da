/*
 * One process-wide map of values for the flow, shared by every caller of getInstance and emptied
 * by clear; a ConcurrentHashMap lets threads use it at the same time.
 */
package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory values of the current collection flow, dropped when the flow ends.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        // A null key or value throws, since ConcurrentHashMap allows neither.
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void clear() {
        values.clear();
    }
}
