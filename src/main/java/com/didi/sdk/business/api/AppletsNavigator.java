/*
 * Parses a mini-program link and hands it to SchemeDispatcher, returning whether it was
 * dispatched.
 */
package com.didi.sdk.business.api;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a mini program by its link, through the app's scheme dispatcher.
 */
public final class AppletsNavigator {

    private static final AppletsNavigator INSTANCE = new AppletsNavigator();

    public static AppletsNavigator getInstance() {
        return INSTANCE;
    }

    public boolean openApplet(String url) {
        // A null or empty link returns false without calling the dispatcher; otherwise the
        // dispatcher's answer is returned.
        return !TextUtils.isEmpty(url) && SchemeDispatcher.getInstance().dispatch(Uri.parse(url));
    }
}
