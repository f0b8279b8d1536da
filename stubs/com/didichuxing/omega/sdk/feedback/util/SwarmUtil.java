// Stand-in for the Omega feedback SDK's SwarmUtil (com.didichuxing.omega.sdk.feedback.util): the host's
// Application.
package com.didichuxing.omega.sdk.feedback.util;

import android.app.Application;

import com.didi.sdk.business.api.AppProvider;

public class SwarmUtil {
    public static Application getApplication() {
        return AppProvider.get().getApp();
    }
}
