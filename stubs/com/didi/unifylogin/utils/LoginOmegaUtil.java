// Stand-in for the unified login SDK's tracking helper: sends its event to the analytics stand-in.
package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.Omega;

public final class LoginOmegaUtil {

    private final String eventId;

    public LoginOmegaUtil(String eventId) {
        this.eventId = eventId;
    }

    public void send() {
        Omega.trackEvent(eventId, null);
    }
}
