/*
 * Generic over the parsed body type; AudioDownloader uses it with byte[].
 */
package com.didi.sdk.foundation.net;

/**
 * Receives the parsed response of a request, or its error.
 */
public interface NetRequestCallback<T> {
    void onReceiveError(String id, BaseNetResponse baseResponse);

    void onReceiveResponse(String id, T response);
}
