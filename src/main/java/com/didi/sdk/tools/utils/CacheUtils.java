/*
 * A single static instance holds a concurrent map that all callers share for the life of the
 * process. Entries stay until they are replaced or put to null.
 */
package com.didi.sdk.tools.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process's object cache by key, in memory.
 */
public final class CacheUtils {

    private static final CacheUtils INSTANCE = new CacheUtils();

    /**
     * ConcurrentHashMap accepts no null keys or values, which is why putObject removes the key
     * instead of storing null.
     */
    private final Map<String, Object> objects = new ConcurrentHashMap<>();

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String key) {
        // The cast is unchecked, so a wrong type fails where the caller uses the result.
        return (T) objects.get(key);
    }

    /** A null value removes the key. */
    public void putObject(String key, Object value) {
        if (value == null) {
            objects.remove(key);
        } else {
            objects.put(key, value);
        }
    }
}
