// Stand-in for the vendor router's RouterStore (obfuscated method names kept): keeps bound entries and
// registered host keys in memory.
package com.didi.drouter.store;

import com.didi.drouter.router.sixowfuhcf_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RouterStore {

    static final Map<Object, sixydjlkwu_2> entries = new ConcurrentHashMap<>();
    static final Map<String, Boolean> hostKeys = new ConcurrentHashMap<>();

    /** The entry stored for host, or a new entry of host and request when none is. */
    public static sixydjlkwu_2 sixhqfzznde(sixypkip_2 host, sixowfuhcf_2 request) {
        sixydjlkwu_2 entry = entries.get(host);
        return entry != null ? entry : new sixydjlkwu_2(host, request);
    }

    /** Stores data under key and returns the entry. */
    public static <T> sixydjlkwu_2 sixgffmmwisb(sixpqdkzt_2<T> key, T data) {
        sixydjlkwu_2 entry = new sixydjlkwu_2(key, data);
        entries.put(key, entry);
        return entry;
    }

    /** Registers a named host key with its flag. */
    public static void sixypkip(String name, boolean enabled) {
        hostKeys.put(name, enabled);
    }
}
