/*
 * Each put or remove writes through MMKV and then logs the file name, the action and the key to
 * StorageLogger, passing systemLog along. The value itself is never logged. Reads go straight to
 * MMKV and return defaultValue when the key is absent.
 */
package com.didi.sdk.foundation.storage.core.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.Feature;
import com.tencent.mmkv.MMKV;

import fp.StorageLogger;

/**
 * A key/value store in the MMKV file of the given name; MMKV must be initialized first.
 */
public class MmkvStorage implements Feature.QuavaRa {
    private static final String TAG = "MmkvStorage";

    public final String name;
    public final boolean systemLog;
    public final MMKV kv;

    public MmkvStorage(String name, Context context, boolean systemLog) {
        this.name = name;
        this.systemLog = systemLog;
        // MULTI_PROCESS_MODE lets several processes open the same named file and see one another's
        // writes through MMKV's own locking.
        this.kv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public long getLong(@NonNull String key, long defaultValue) {
        return kv.decodeLong(key, defaultValue);
    }

    /**
     * The write is visible to the next read as soon as encode returns; the log line comes after
     * it.
     */
    @Override
    public void putLong(@NonNull String key, long value) {
        kv.encode(key, value);
        StorageLogger.log(TAG, name + " put " + key, systemLog);
    }

    @Override
    public String getString(@NonNull String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    @Override
    public void putString(@NonNull String key, @Nullable String value) {
        kv.encode(key, value);
        StorageLogger.log(TAG, name + " put " + key, systemLog);
    }

    @Override
    public void remove(@NonNull String key) {
        kv.removeValueForKey(key);
        StorageLogger.log(TAG, name + " remove " + key, systemLog);
    }
}
