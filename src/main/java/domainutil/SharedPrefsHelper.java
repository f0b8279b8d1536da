/*
 * Reads and writes the private preferences file named PREFS_NAME. putString commits synchronously,
 * and get reads through getAll, so the value keeps whatever type it was stored with.
 */
package domainutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The domain service's preferences file.
 */
public final class SharedPrefsHelper {

    public static final String PREFS_NAME = "global_domain_service";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the value; whether it was written. */
    public static boolean putString(Context context, String key, String value) {
        // commit blocks until the write is done and returns false if it failed.
        return prefs(context).edit().putString(key, value).commit();
    }

    /** The value stored under key, or defValue when none is. */
    public static Object get(Context context, String key, Object defValue) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defValue;
    }
}
