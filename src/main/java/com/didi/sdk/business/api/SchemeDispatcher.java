/*
 * Passes a Uri to Router.open with the application context from AppProvider, so no activity is
 * needed.
 */
package com.didi.sdk.business.api;

import android.net.Uri;

/**
 * Opens a native scheme link from a message with the application context.
 */
public final class SchemeDispatcher {

    private static final SchemeDispatcher INSTANCE = new SchemeDispatcher();

    public static SchemeDispatcher getInstance() {
        return INSTANCE;
    }

    /** False when the link is empty or nothing handles it. */
    public boolean dispatch(Uri uri) {
        // A null Uri returns false before any context is fetched.
        return uri != null && Router.getInstance().open(AppProvider.getInstance().getAppContext(), uri.toString());
    }
}
