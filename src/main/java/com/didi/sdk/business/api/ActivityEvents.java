/*
 * Declares the state codes passed to ActivityListener.onForegroundStateChanged, along with the
 * listener itself.
 */
package com.didi.sdk.business.api;

/**
 * Events of the app's activities.
 */
public interface ActivityEvents {

    /** The app went to the background: no activity is started. */
    int STATE_BACKGROUND = 1;

    /** The app came to the foreground: an activity started while none was. */
    int STATE_FOREGROUND = 2;

    interface ActivityListener {
        void onForegroundStateChanged(int state);
    }
}
