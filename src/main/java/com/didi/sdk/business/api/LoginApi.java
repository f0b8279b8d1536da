/*
 * Declares only the listener for sign-in changes, which is told true when the driver signs in.
 */
package com.didi.sdk.business.api;

/**
 * Sign-in as the business layer sees it.
 */
public interface LoginApi {

    /** Told when the driver signs in or out. */
    interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }
}
