// Stand-in for Tencent MMKV (its native store cannot load here): each id is an in-memory key/value map.
package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    /**
     * Values are kept only in memory, unlike Tencent MMKV, which persists each id under the root
     * directory.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    /** Returns the root directory, as the real one does. */
    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored here; Tencent MMKV uses it to share a store between processes.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV();
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public void removeValueForKey(String key) {
        values.remove(key);
    }

    public String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    /**
     * Always null here, since encode stores only strings and longs.
     */
    public <T extends android.os.Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        Object v = values.get(key);
        return tClass.isInstance(v) ? tClass.cast(v) : null;
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void clearAll() {
        values.clear();
    }
}
