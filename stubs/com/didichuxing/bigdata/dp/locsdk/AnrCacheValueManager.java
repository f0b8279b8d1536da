// Stands in for the location SDK's value cache (com.didichuxing.bigdata.dp.locsdk): values of slow
// system calls kept in memory so they can be answered without calling again.
package com.didichuxing.bigdata.dp.locsdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnrCacheValueManager {

    private static final AnrCacheValueManager INSTANCE = new AnrCacheValueManager();

    private final Map<String, Integer> values = new ConcurrentHashMap<>();

    public static AnrCacheValueManager getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public int getInt(String key, int defaultValue) {
        Integer value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }
}
