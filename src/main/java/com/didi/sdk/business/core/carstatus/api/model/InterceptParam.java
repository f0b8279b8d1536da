/*
 * Pairs an InterceptModel with an optional callback. The constructor is package-private, so other
 * code builds one through Builder: set the callback first, then pass the model to build.
 */
package com.didi.sdk.business.core.carstatus.api.model;

/**
 * An intercept to show (its model) and whom to tell how it went.
 */
public final class InterceptParam {

    public final InterceptModel model;
    public final Callback callback;

    InterceptParam(InterceptModel model, Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    /**
     * Told the type of the button clicked (state) and, for a button that asks the server, its
     * errno and errmsg (0 and null otherwise).
     */
    public interface Callback {
        void onResult(int state, int errCode, String errMsg);
    }

    public static final class Builder {
        /**
         * Null until setCallback is called; a null callback is allowed and is simply never told.
         */
        Callback callback;

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public InterceptParam build(InterceptModel model) {
            return new InterceptParam(model, callback);
        }
    }
}
