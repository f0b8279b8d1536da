/*
 * Holds only the Provider contract, through which the payment module reads the host, type, client
 * id and token from the app.
 */
package com.didi.sdk.business.api;

/**
 * What the payment module asks of the app.
 */
public final class PayConfig {

    /** Read on each payment request, so the answers follow the current host and sign-in. */
    public interface Provider {
        String getHost();

        int getType();

        String getClientId();

        String getToken();
    }
}
