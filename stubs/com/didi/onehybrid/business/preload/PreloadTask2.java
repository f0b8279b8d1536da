// Stands in for the hybrid engine's background preloader (com.didi.onehybrid.business.preload): on
// while its toggle is on (off by default); keeps, per page bundle, the resources collected for a
// later preload and the statistics of bundles already preloaded. It fetches nothing itself.
package com.didi.onehybrid.business.preload;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreloadTask2 {

    public static final String TOGGLE = "fusion_preload_background";

    private static final ConcurrentHashMap<String, ConcurrentLinkedQueue<H5ResItem>> CACHE = new ConcurrentHashMap<>();
    private static final Set<String> PRELOADED = ConcurrentHashMap.newKeySet();
    private static final Set<String> PRELOADING = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<String>> STATS = new ConcurrentHashMap<>();

    private PreloadTask2() {
    }

    public static boolean isEnabled() {
        return Apollo.sixjwfwrjtil(TOGGLE).sixydjlkwu();
    }

    public static boolean isPreloaded(String key) {
        return PRELOADED.contains(key);
    }

    public static boolean isPreloading(String key) {
        return PRELOADING.contains(key);
    }

    public static String getCacheKey(String bundleId) {
        return bundleId == null ? "" : bundleId;
    }

    public static ConcurrentHashMap<String, ConcurrentLinkedQueue<H5ResItem>> preloadCache() {
        return CACHE;
    }

    public static void recordStat(String key, String url, int size, int status) {
        STATS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(url + " " + size + " " + status);
    }

    public static Map<String, List<String>> getStats() {
        return STATS;
    }
}
