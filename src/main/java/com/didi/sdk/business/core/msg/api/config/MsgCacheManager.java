/*
 * A process-wide singleton that maps each tab type to a PagerInfo in a ConcurrentHashMap. getCache
 * returns null for a tab with nothing saved, and nothing outlives the process.
 */
package com.didi.sdk.business.core.msg.api.config;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The first page last loaded of each message-box tab, kept for while the server cannot answer.
 */
public final class MsgCacheManager {

    private static final MsgCacheManager INSTANCE = new MsgCacheManager();

    private final Map<Integer, PagerInfo> pages = new ConcurrentHashMap<>();

    public static MsgCacheManager getInstance() {
        return INSTANCE;
    }

    public PagerInfo getCache(int tabType) {
        return pages.get(tabType);
    }

    /** A null page forgets the tab's page. */
    public void saveCache(int tabType, PagerInfo info) {
        // ConcurrentHashMap rejects null values, so a null page has to be a removal rather than a
        // put.
        if (info == null) {
            pages.remove(tabType);
        } else {
            pages.put(tabType, info);
        }
    }
}
