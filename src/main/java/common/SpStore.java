/*
 * Wraps a private preferences file. remove and putInt share one pending editor, apply commits it
 * and clears it, and getInt reads only values that were applied.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preferences file with chained edits: remove and put* gather changes, apply writes them.
 */
public final class SpStore {

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SpStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            // Created on first need, so a chain of edits shares one editor until apply.
            editor = prefs.edit();
        }
        return editor;
    }

    public SpStore remove(String key) {
        editor().remove(key);
        return this;
    }

    public SpStore putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public synchronized void apply() {
        // With no pending edits, apply does nothing.
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
