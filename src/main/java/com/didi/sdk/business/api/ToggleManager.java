package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import common.spi.ServiceRegistry;

/**
 * Reads toggles by name through the registered ToggleService.
 */
public final class ToggleManager {

    private static final ToggleManager INSTANCE = new ToggleManager();

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    public static ToggleManager instance() {
        return INSTANCE;
    }

    public ToggleService.Toggle get(@NonNull String name) {
        return ServiceRegistry.getInstance().getService(ToggleService.class).get(name);
    }
}
