/*
 * Process-wide singleton that reads the driver's passport values on demand from the session's
 * SharedPreferences file, UserSession.PREFS_NAME. Nothing is cached, so each call sees the latest
 * stored value, and startSignOut's removals leave the dispatch id in place.
 */
package com.didi.sdk.foundation.passport;

import android.content.Context;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.UserSession;

/**
 * The signed-in driver's passport values, from the session's preferences.
 */
public final class PassportManager {

    public static final String KEY_DISPATCH_ID = "dispatch_id";

    private static final PassportManager INSTANCE = new PassportManager();

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    /** The dispatch id the sign-in stored, "" without one. */
    public String getDispatchId() {
        return AppProvider.getInstance().getAppContext()
                .getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_DISPATCH_ID, "");
    }
}
