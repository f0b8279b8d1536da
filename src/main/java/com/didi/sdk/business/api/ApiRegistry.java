/*
 * A process-wide singleton holding the pay provider. The volatile field makes a provider set on
 * one thread visible to readers on other threads, and the last call to set wins.
 */
package com.didi.sdk.business.api;

/**
 * Holds the providers that the app registers for its modules at start.
 */
public final class ApiRegistry {

    private static final ApiRegistry INSTANCE = new ApiRegistry();

    private volatile PayConfig.Provider payProvider;

    public static ApiRegistry getInstance() {
        return INSTANCE;
    }

    public void setPayProvider(PayConfig.Provider provider) {
        payProvider = provider;
    }

    /** Null until a provider is set. */
    public PayConfig.Provider getPayProvider() {
        return payProvider;
    }
}
