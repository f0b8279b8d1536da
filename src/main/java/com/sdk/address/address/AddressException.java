/*
 * Carries the message of an address or POI page that failed to start.
 */
package com.sdk.address.address;

/**
 * A POI or address page that could not be started.
 */
public class AddressException extends Exception {

    public AddressException(String message) {
        super(message);
    }
}
