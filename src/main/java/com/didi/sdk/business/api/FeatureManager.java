/*
 * Caches one FeatureHandle per name in a concurrent map, so every caller asking for a name gets
 * the same object; getFeature, getHandle, get and instance are plain aliases.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out one FeatureHandle per name.
 */
public final class FeatureManager {

    private static final FeatureManager INSTANCE = new FeatureManager();

    private final Map<String, Feature.FeatureHandle> handles = new ConcurrentHashMap<>();

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public static FeatureManager instance() {
        return INSTANCE;
    }

    @NonNull
    public Feature.FeatureHandle getFeatureHandle(@NonNull String name) {
        // computeIfAbsent creates the handle only on the first request for a name; names compare
        // exactly, so "Foo" and "foo" get separate handles and separate preference files.
        return handles.computeIfAbsent(name, Feature.FeatureHandle::new);
    }

    @NonNull
    public Feature.FeatureHandle getFeature(@NonNull String name) {
        return getFeatureHandle(name);
    }

    @NonNull
    public Feature.FeatureHandle getHandle(@NonNull String name) {
        return getFeatureHandle(name);
    }

    @NonNull
    public Feature.FeatureHandle get(@NonNull String name) {
        return getFeatureHandle(name);
    }
}
