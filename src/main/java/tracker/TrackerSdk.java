/*
 * Keeps an app-wide token in private preferences. init must run first to store a Context. getToken
 * then reads the token and, when asked to, creates a 32-character token on first use and stores it
 * for later calls.
 */
package tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The tracking SDK's install token, kept in preferences once made.
 */
public final class TrackerSdk {

    public static final String PREFS_NAME = "tracker_sdk";
    public static final String KEY_TOKEN = "token";

    /**
     * volatile, so a context set by init on one thread is seen by getToken on another.
     */
    private static volatile Context appContext;

    public static void init(Context context) {
        // The application context is kept so no Activity is held; the given context is used only
        // when that is null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The stored token; with create, one is made and stored when there is none. Throws when init
     * has not run.
     */
    public static String getToken(boolean create) {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("TrackerSdk not initialized");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing token reads as an empty string, which is also what getToken returns when
        // create is false.
        String token = prefs.getString(KEY_TOKEN, "");
        if (TextUtils.isEmpty(token) && create) {
            // A random UUID without its dashes leaves 32 hex characters.
            token = UUID.randomUUID().toString().replace("-", "");
            // apply saves in the background, but the new value is readable right away, so the next
            // call returns the same token.
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
