/*
 * Offers static access to toggles. get and getToggle forward to the ToggleService that the
 * registry returns at each call. subscribe reads the toggle straight from Apollo and registers a
 * change listener with the service.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import common.spi.ServiceRegistry;

/**
 * Reads toggles by name through the registered ToggleService.
 */
public final class ToggleManager {

    private static final ToggleManager INSTANCE = new ToggleManager();

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Another name for getInstance, returning the same object.
     */
    public static ToggleManager instance() {
        return INSTANCE;
    }

    public ToggleService.Toggle get(@NonNull String name) {
        return ServiceRegistry.getInstance().getService(ToggleService.class).get(name);
    }

    public ToggleService.Toggle getToggle(@NonNull String name, boolean defaultValue) {
        return ServiceRegistry.getInstance().getService(ToggleService.class).getToggle(name, defaultValue);
    }

    /** Gives the toggle as it is now, and hands it to the subscriber again at each change of the toggles. */
    public IToggle subscribe(@NonNull String name, @NonNull Subscriber subscriber) {
        // Each call registers a new listener. On every change it reads the toggle again by name,
        // so the subscriber sees the fresh value rather than the one returned below.
        ServiceRegistry.getInstance().getService(ToggleService.class)
                .addListener(() -> subscriber.onChanged(Apollo.getToggle(name)));
        // Read after the listener is registered, so a change that lands in between still reaches
        // the subscriber.
        return Apollo.getToggle(name);
    }

    /** Told the toggle at each change. */
    public interface Subscriber {
        void onChanged(IToggle toggle);
    }
}
