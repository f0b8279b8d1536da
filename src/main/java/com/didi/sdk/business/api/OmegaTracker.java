/*
 * init replaces any earlier config, so the last call wins; the global params live in a concurrent
 * map shared across threads.
 */
package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics (Omega) set-up: the settings it was started with and the parameters every event
 * carries.
 */
public final class OmegaTracker {

    private static final OmegaTracker INSTANCE = new OmegaTracker();

    private volatile OmegaConfig config;
    private final Map<String, Object> globalParams = new ConcurrentHashMap<>();

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    public void init(OmegaConfig config) {
        this.config = config;
    }

    public void putGlobalParam(String key, Object value) {
        // ConcurrentHashMap rejects null keys and values with NullPointerException, and a repeated
        // key replaces the earlier value.
        globalParams.put(key, value);
    }
}
