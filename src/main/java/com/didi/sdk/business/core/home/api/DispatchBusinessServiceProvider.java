/*
 * Declares the callback through which a dispatch call reports either its result data or the failed
 * response; both are untyped Objects.
 */
package com.didi.sdk.business.core.home.api;

/**
 * The dispatch business as the home screen sees it.
 */
public interface DispatchBusinessServiceProvider {

    /** The answer of a dispatch call: its data, or the failed response. */
    interface Callback {
        void onSuccess(Object data);

        void onFail(Object response);
    }
}
