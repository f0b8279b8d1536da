/*
 * Wraps a private SharedPreferences file named Constants.sdkName. Writes use apply, so they show
 * in memory at once and reach disk later; a stored 0 and a missing key read the same.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The collector's own key/value store, kept in SharedPreferences; missing keys read as 0.
 */
public class PrefStore {

    public static final String PREFS_NAME = Constants.sdkName;

    public final SharedPreferences prefs;

    public PrefStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        // A key stored as an int throws ClassCastException here, as SharedPreferences does on a
        // type mismatch.
        return prefs.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
