// Stands in for the hybrid engine's FusionRuntimeInfo (com.didi.onehybrid.devmode): what one page's
// run has recorded, its URL and load start, page timings, extras, and which resources the offline
// package or the cache served.
package com.didi.onehybrid.devmode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FusionRuntimeInfo {

    /** Resource status of a response served from an offline package, and from the cache. */
    public static final int STATUS_OFFLINE = 1;
    public static final int STATUS_CACHE = 3;

    private final long createTime = System.currentTimeMillis();
    private final Map<String, Object> extras = new ConcurrentHashMap<>();
    private final AtomicInteger cacheHitCount = new AtomicInteger();
    private final List<String> fileCacheRes = new CopyOnWriteArrayList<>();
    private final PageInfo pageInfo = new PageInfo();
    private final RenderInfo renderInfo = new RenderInfo();
    private final RuntimeConfig runtimeConfig = new RuntimeConfig();
    private volatile long interceptStartTime;

    public void markInterceptStart() {
        interceptStartTime = System.currentTimeMillis();
    }

    public long getInterceptStartTime() {
        return interceptStartTime;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /** The page's URL from now on; the first URL recorded is the page's load start. */
    public void recordUrl(String url) {
        long now = System.currentTimeMillis();
        if (renderInfo.wvLoadRequestStartTime == 0) {
            renderInfo.wvLoadRequestStartTime = now;
        }
        pageInfo.url = url;
        pageInfo.loadTime = now;
        renderInfo.url = url;
        int query = url.indexOf('?');
        runtimeConfig.bundleId = query == -1 ? url : url.substring(0, query);
    }

    public void recordResourceStatus(String url, int status) {
        if (url != null && (status == STATUS_OFFLINE || status == STATUS_CACHE)) {
            cacheHitCount.incrementAndGet();
            fileCacheRes.add(url);
        }
    }

    public AtomicInteger cacheHitCount() {
        return cacheHitCount;
    }

    public List<String> fileCacheRes() {
        return fileCacheRes;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public RenderInfo renderInfo() {
        return renderInfo;
    }

    public RuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    public static final class PageInfo {
        volatile String url;
        volatile long loadTime;

        public String getUrl() {
            return url;
        }

        public long getLoadTime() {
            return loadTime;
        }
    }

    /** The page's bundle: its URL without the query. */
    public static final class RuntimeConfig {
        volatile String bundleId;

        public String getBundleId() {
            return bundleId;
        }
    }

    /** The page's timings in ms; the page, web view and assembler start when the runtime info is made. */
    public final class RenderInfo {
        volatile String url;
        volatile long wvLoadRequestStartTime;
        private long navToDnsStart;
        private long dnsDuration;
        private long tcpDuration;
        private long firstByteDuration;
        private long responseDuration;
        private long domParseDuration;
        private long domContentLoadedDuration;
        private long loadEventDelay;
        private long navToDomContentLoaded;
        private long fetchToLoadEventStart;

        public String getUrl() {
            return url;
        }

        public void setNavToDnsStart(long value) {
            navToDnsStart = value;
        }

        public void setDnsDuration(long value) {
            dnsDuration = value;
        }

        public void setTcpDuration(long value) {
            tcpDuration = value;
        }

        public void setFirstByteDuration(long value) {
            firstByteDuration = value;
        }

        public void setResponseDuration(long value) {
            responseDuration = value;
        }

        public void setDomParseDuration(long value) {
            domParseDuration = value;
        }

        public void setDomContentLoadedDuration(long value) {
            domContentLoadedDuration = value;
        }

        public void setLoadEventDelay(long value) {
            loadEventDelay = value;
        }

        public void setNavToDomContentLoaded(long value) {
            navToDomContentLoaded = value;
        }

        public void setFetchToLoadEventStart(long value) {
            fetchToLoadEventStart = value;
        }

        /** From navigation start to the load event's start. */
        public long getLoadTotal() {
            return navToDomContentLoaded + loadEventDelay;
        }

        public long getDnsDuration() {
            return dnsDuration;
        }

        public long getTcpDuration() {
            return tcpDuration;
        }

        public long getFirstByteDuration() {
            return firstByteDuration;
        }

        public long getResponseDuration() {
            return responseDuration;
        }

        public long getPageOnCreateTime() {
            return createTime;
        }

        public long getWebViewCreateTime() {
            return createTime;
        }

        public long getAssemblerInitTime() {
            return createTime;
        }

        public long getWvInitStartTime() {
            return createTime;
        }

        public long getWvLoadRequestStartTime() {
            return wvLoadRequestStartTime;
        }

        @Override
        public String toString() {
            return "RenderInfo{url=" + url + ", navToDnsStart=" + navToDnsStart + ", dns=" + dnsDuration
                    + ", tcp=" + tcpDuration + ", firstByte=" + firstByteDuration + ", response=" + responseDuration
                    + ", domParse=" + domParseDuration + ", domContentLoaded=" + domContentLoadedDuration
                    + ", loadEventDelay=" + loadEventDelay + ", fetchToLoadEventStart=" + fetchToLoadEventStart + "}";
        }
    }
}
