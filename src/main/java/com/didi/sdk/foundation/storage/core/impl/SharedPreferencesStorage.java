/*
 * Offers the same methods and the same logging as the MMKV store, backed by SharedPreferences.
 * Every write opens an editor and calls apply(), so the in-memory value changes at once and the
 * disk write follows in the background with no success result. Reads return defaultValue when the
 * key is missing.
 */
package com.didi.sdk.foundation.storage.core.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.Feature;

import fp.StorageLogger;

/**
 * A key/value store in the SharedPreferences file of the given name.
 */
public class SharedPreferencesStorage implements Feature.QuavaRa {
    private static final String TAG = "SharedPreferencesStorage";

    public final String name;
    public final boolean systemLog;
    public final SharedPreferences prefs;

    @SuppressWarnings("deprecation")
    public SharedPreferencesStorage(String name, Context context, boolean multiProcess, boolean systemLog) {
        this.name = name;
        this.systemLog = systemLog;
        // With multiProcess true this uses the deprecated MODE_MULTI_PROCESS, which is why the
        // warning is suppressed; with false the file stays private to the app.
        this.prefs = context.getSharedPreferences(name,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    @Override
    public long getLong(@NonNull String key, long defaultValue) {
        // A key holding a value of another type throws ClassCastException instead of returning the
        // default.
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public void putLong(@NonNull String key, long value) {
        prefs.edit().putLong(key, value).apply();
        StorageLogger.log(TAG, name + " put " + key, systemLog);
    }

    @Override
    public String getString(@NonNull String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void putString(@NonNull String key, @Nullable String value) {
        // A null value removes the key, as SharedPreferences treats it.
        prefs.edit().putString(key, value).apply();
        StorageLogger.log(TAG, name + " put " + key, systemLog);
    }

    @Override
    public void remove(@NonNull String key) {
        prefs.edit().remove(key).apply();
        StorageLogger.log(TAG, name + " remove " + key, systemLog);
    }
}
