// Stands in for the Apollo toggle SDK (com.didichuxing.apollo.sdk.Apollo). Toggles answer from the
// local ToggleStore, off by default. A fetch with a host and a request handler set asks the handler
// for host's toggles, a JSON object {"name": {"allow": true, "params": {...}}, ...}, and stores them.
package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The setters keep their values in static fields, and load reads its handler, host and request
 * parameters from them. sixypkip and sixzserdimz both run load, which fetches on a single
 * background thread, passes the parsed toggles to ToggleStore.putAll, and then tells the cache
 * listeners. On a failure, the error goes to the log delegate if one is set, and the cache
 * listeners are not told. Each lookup logs the toggle's name and allow flag when a log delegate is
 * set.
 */
public final class Apollo {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final List<OnToggleStateChangeListener> STATE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<OnCacheLoadedListener> CACHE_LISTENERS = new CopyOnWriteArrayList<>();

    static volatile Context context;
    static volatile String appKey;
    static volatile String host;
    static volatile String uid;
    static volatile String token;
    static volatile RequestHandler requestHandler;
    static volatile ILogDelegate logDelegate;

    private Apollo() {
    }

    public static void sixgehqaodlk(Context appContext) {
        context = appContext;
    }

    public static void sixalohkk(String key) {
        appKey = key;
    }

    public static void sixpeednuw(String serverHost) {
        host = serverHost;
    }

    public static void sixpqdkzt(String userId, String userToken) {
        uid = userId;
        token = userToken;
    }

    public static void sixaoryrp(RequestHandler handler) {
        requestHandler = handler;
    }

    public static void sixyrnfynj(ILogDelegate delegate) {
        logDelegate = delegate;
    }

    /** Fetches the toggles. */
    public static void sixypkip() {
        load();
    }

    /** Fetches the toggles again. */
    public static void sixzserdimz() {
        load();
    }

    public static void sixydjlkwu(OnToggleStateChangeListener listener) {
        STATE_LISTENERS.add(listener);
    }

    public static void sixowfuhcf(OnCacheLoadedListener listener) {
        CACHE_LISTENERS.add(listener);
    }

    public static IToggle sixjwfwrjtil(String name) {
        IToggle toggle = ToggleStore.get(name);
        ILogDelegate delegate = logDelegate;
        if (delegate != null) {
            Map<String, Object> entries = new LinkedHashMap<>();
            entries.put("name", name);
            entries.put("allow", toggle.sixydjlkwu());
            delegate.saveLog(new ApolloLog(entries));
        }
        return toggle;
    }

    /** As sixjwfwrjtil; the flag (allowOutER at its callers) is taken and has no effect here. */
    public static IToggle sixkrepwrwrn(String name, boolean allowOutER) {
        return sixjwfwrjtil(name);
    }

    static void notifyStateChanged() {
        for (OnToggleStateChangeListener listener : STATE_LISTENERS) {
            listener.onStateChanged();
        }
    }

    private static void notifyCacheLoaded() {
        for (OnCacheLoadedListener listener : CACHE_LISTENERS) {
            listener.onCacheLoaded();
        }
    }

    /** Without a host or handler the store is the whole cache: the listeners are told it is loaded. */
    private static void load() {
        final RequestHandler handler = requestHandler;
        final String url = host;
        if (handler == null || url == null || url.isEmpty()) {
            notifyCacheLoaded();
            return;
        }
        final Map<String, String> params = new LinkedHashMap<>();
        if (appKey != null) params.put("appKey", appKey);
        if (uid != null) params.put("uid", uid);
        if (token != null) params.put("token", token);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = handler.get(url, params);
                    ToggleStore.putAll(parse(body));
                    notifyCacheLoaded();
                } catch (Exception e) {
                    ILogDelegate delegate = logDelegate;
                    if (delegate != null) {
                        delegate.saveErrorLog(new ApolloErrorLog("fetch_error", String.valueOf(e)));
                    }
                }
            }
        });
    }

    /**
     * A toggle without "allow" is off, and one without "params" gets null params. Malformed JSON,
     * or a value that is not an object, throws, and load logs that as fetch_error.
     */
    @SuppressWarnings("unchecked")
    static Map<String, ToggleStore.Entry> parse(String body) {
        Map<String, ToggleStore.Entry> toggles = new HashMap<>();
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            boolean allow = t.has("allow") && t.get("allow").getAsBoolean();
            Map<String, Object> params = t.has("params") ? gson.fromJson(t.get("params"), Map.class) : null;
            toggles.put(e.getKey(), new ToggleStore.Entry(e.getKey(), allow, params));
        }
        return toggles;
    }

    /** The toggle under name, as sixjwfwrjtil. */
    public static IToggle getToggle(String name) {
        return sixjwfwrjtil(name);
    }

    public static void addCacheLoadedListener(OnCacheLoadedListener listener) {
        CACHE_LISTENERS.add(listener);
    }

    public static void removeCacheLoadedListener(OnCacheLoadedListener listener) {
        CACHE_LISTENERS.remove(listener);
    }
}
