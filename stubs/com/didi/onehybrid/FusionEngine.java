// Stands in for the hybrid engine's FusionEngine (com.didi.onehybrid): the engine-wide config,
// environment, features, URL filter, default bridge invoker and load-event reporter that the app's
// web pages read. Each part holds what code or a test sets, with plain defaults; nothing is fetched.
package com.didi.onehybrid;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import com.didi.onehybrid.business.function.cache.resourceintercept.PelreLorInterceptor;
import com.didi.onehybrid.jsbridge.InvokeMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import dratetia.config.FusionConstantsKt;

import fusion.container.FusionWebContainer;
import interceptor.Interceptor;

public final class FusionEngine {

    private static final String TAG = "FusionEngine";
    private static final FusionEngine INSTANCE = new FusionEngine();
    private static volatile Object lastPerformanceTrace;

    private final Config config = new Config();
    private final Environment environment = new Environment();
    private final Features features = new Features();
    private final UrlFilter urlFilter = new UrlFilter();
    private final EventReporter eventReporter = new EventReporter();
    private final RecordingInvoker defaultBridgeInvoker = new RecordingInvoker();

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    /** Told when a page's performance report has been handed to the page's script. */
    public static void notifyPerformanceDone(Object trace) {
        lastPerformanceTrace = trace;
        Log.i(TAG, "performance done " + trace);
    }

    public static Object getLastPerformanceTrace() {
        return lastPerformanceTrace;
    }

    public Config getConfig() {
        return config;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Features getFeatures() {
        return features;
    }

    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    public EventReporter getEventReporter() {
        return eventReporter;
    }

    public RecordingInvoker getDefaultBridgeInvoker() {
        return defaultBridgeInvoker;
    }

    /** The engine's name, version and user agent, and its offline interceptor and URLs. */
    public static final class Config {
        public final Set<String> offlineUrlPrefixes = new HashSet<>();
        public volatile Interceptor offlineInterceptor;

        public String getEngineName() {
            return "fusion";
        }

        public String getEngineVersion() {
            return "1.0";
        }

        public int getVersionCode() {
            return FusionConstantsKt.VERSION;
        }

        public String getUserAgent() {
            return FusionConstantsKt.FUSION_UA;
        }

        public Interceptor getOfflineInterceptor() {
            return offlineInterceptor;
        }

        public boolean isOfflineUrl(String url) {
            for (String prefix : offlineUrlPrefixes) {
                if (url != null && url.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Headers sent with every page, URL rewrites (prefix to prefix), and intercepted schemes. */
    public static final class Environment {
        public final Map<String, String> rewrites = new LinkedHashMap<>();
        public final Set<String> interceptedSchemes = new HashSet<>();
        private final Map<String, String> headers = new HashMap<>();
        public volatile String baseUserAgent = "Mozilla/5.0 (Linux; Android) " + FusionConstantsKt.FUSION_UA;

        public Map<String, String> getHeaders() {
            return headers;
        }

        public String getBaseUserAgent() {
            return baseUserAgent;
        }

        public String rewriteUrl(String url) {
            for (Map.Entry<String, String> rule : rewrites.entrySet()) {
                if (url.startsWith(rule.getKey())) {
                    return rule.getValue() + url.substring(rule.getKey().length());
                }
            }
            return url;
        }

        public boolean isIntercepted(Context context, String url) {
            String scheme = Uri.parse(url).getScheme();
            return scheme != null && interceptedSchemes.contains(scheme);
        }
    }

    /** The resource cache: on for network URLs unless turned off; its MIME types; the default offline interceptor. */
    public static final class Features {
        public volatile boolean resourceCacheEnabled = true;
        private final Set<String> cacheMimeTypes = new HashSet<>();
        private final Set<String> defaultMimeTypes = new HashSet<>();
        private final Interceptor defaultOfflineInterceptor = new PelreLorInterceptor();

        public boolean shouldHandle(FusionWebContainer view, String url) {
            return resourceCacheEnabled && URLUtil.isNetworkUrl(url);
        }

        public boolean isResourceCacheEnabled() {
            return resourceCacheEnabled;
        }

        public Set<String> getCacheMimeTypes() {
            return cacheMimeTypes;
        }

        public Set<String> getDefaultMimeTypes() {
            return defaultMimeTypes;
        }

        public Interceptor getDefaultOfflineInterceptor() {
            return defaultOfflineInterceptor;
        }
    }

    /** Hosts whose pages may call the app's bridge; with none set, every page may. */
    public static final class UrlFilter {
        public final Set<String> allowedHosts = new HashSet<>();

        public boolean isAllowed(Context context, String url) {
            if (allowedHosts.isEmpty()) {
                return true;
            }
            String host = Uri.parse(url).getHost();
            return host != null && allowedHosts.contains(host);
        }
    }

    /** Keeps each page load's URL and query parameters. */
    public static final class EventReporter {
        public final List<String> loadedUrls = new CopyOnWriteArrayList<>();

        public void onLoadEvent(String url, Map<String, String> params) {
            loadedUrls.add(url);
            Log.i(TAG, "load " + url + " " + params);
        }
    }

    /** The engine's own bridge invoker: keeps the messages it is handed. */
    public static final class RecordingInvoker implements BridgeInvoker {
        public final List<InvokeMessage> invoked = new CopyOnWriteArrayList<>();
        public final List<InvokeMessage> results = new CopyOnWriteArrayList<>();

        @Override
        public void handleInvoke(InvokeMessage message) {
            invoked.add(message);
        }

        @Override
        public void handleInvokeResult(InvokeMessage message) {
            results.add(message);
        }
    }
}
