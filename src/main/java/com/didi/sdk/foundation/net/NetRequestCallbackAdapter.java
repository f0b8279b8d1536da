/*
 * Both bodies are empty, so an error that a subclass does not handle is dropped without trace.
 */
package com.didi.sdk.foundation.net;

/**
 * A NetRequestCallback whose two methods do nothing, so a caller overrides only what it needs.
 */
public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {

    @Override
    public void onReceiveError(String id, BaseNetResponse baseResponse) {
    }

    @Override
    public void onReceiveResponse(String id, T response) {
    }
}
