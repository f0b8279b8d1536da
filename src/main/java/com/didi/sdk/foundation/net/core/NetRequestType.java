/*
 * Selects the handler in NetRequestClient: POST gets a form handler, anything else a GET one.
 */
package com.didi.sdk.foundation.net.core;

/**
 * HTTP method of a request.
 */
public enum NetRequestType {
    GET,
    POST;

    public static NetRequestType defaultType() {
        return GET;
    }
}
