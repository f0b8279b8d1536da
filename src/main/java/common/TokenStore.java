/*
 * Reads the token from the user session preferences on every call, so nothing is cached; a missing
 * key gives an empty string.
 */
package common;

import android.content.Context;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.UserSession;

/**
 * The signed-in driver's token, kept in the user session preferences; empty when not logged in.
 */
public final class TokenStore {

    public static final String KEY_TOKEN = "token";

    public static String getToken() {
        return AppProvider.get().getAppContext()
                .getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_TOKEN, "");
    }
}
