/*
 * FeatureHandle stores a feature's values in the app's SharedPreferences file of the same name. It
 * holds only the name and looks up the preferences through the app context on every call, so
 * AppProvider must have an app context whenever a method runs.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A feature's own stored values.
 */
public final class Feature {

    private Feature() {
    }

    /**
     * A named key/value store (MMKV or SharedPreferences, see app.quavara.QuavaRaFactory).
     */
    public interface QuavaRa {
        long getLong(@NonNull String key, long defaultValue);

        void putLong(@NonNull String key, long value);

        String getString(@NonNull String key, String defaultValue);

        void putString(@NonNull String key, @Nullable String value);

        void remove(@NonNull String key);
    }

    /**
     * A named key/value store, kept in the SharedPreferences of that name.
     */
    public static class FeatureHandle {
        private final String name;

        public FeatureHandle(@NonNull String name) {
            this.name = name;
        }

        private SharedPreferences prefs() {
            // The platform returns the same SharedPreferences object for a given name, so writes
            // through one handle are seen by every handle of that name.
            return AppProvider.getInstance().getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public long getLong(@NonNull String key, long defaultValue) {
            return prefs().getLong(key, defaultValue);
        }

        public void putLong(@NonNull String key, long value) {
            // apply updates memory at once and writes to disk in the background, so a getLong
            // right after this sees the new value.
            prefs().edit().putLong(key, value).apply();
        }

        public String getString(@NonNull String key, String defaultValue) {
            return prefs().getString(key, defaultValue);
        }

        public void putString(@NonNull String key, @Nullable String value) {
            // In SharedPreferences a null value removes the key, the same as calling remove.
            prefs().edit().putString(key, value).apply();
        }

        public void remove(@NonNull String key) {
            prefs().edit().remove(key).apply();
        }

        public boolean contains(@NonNull String key) {
            return prefs().contains(key);
        }
    }
}
