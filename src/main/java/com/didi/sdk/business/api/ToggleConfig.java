/*
 * Carries what ToggleService.init needs: the app context, the key, the host, the user id, the
 * token and a nested RequestConfig. All fields are final and are set once in the constructor.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/**
 * What the toggle service is set up with: the app, its key at the toggle server, the server host,
 * the signed-in user, and how requests are made.
 */
public class ToggleConfig {

    private final Context context;
    private final String appKey;
    private final String host;
    private final String uid;
    private final String token;
    private final RequestConfig requestConfig;

    /**
     * Nothing is checked or copied, and nulls are stored as given.
     */
    public ToggleConfig(Context context, String appKey, String host, String uid, String token,
                        RequestConfig requestConfig) {
        this.context = context;
        this.appKey = appKey;
        this.host = host;
        this.uid = uid;
        this.token = token;
        this.requestConfig = requestConfig;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getHost() {
        return host;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public RequestConfig getRequestConfig() {
        return requestConfig;
    }

    /** Timeout and headers of the toggle requests. */
    public static class RequestConfig {
        /**
         * In milliseconds; no range is enforced here, so zero or a negative value passes through
         * unchanged.
         */
        private final int timeoutMillis;
        private final Map<String, String> headers;

        public RequestConfig(int timeoutMillis, Map<String, String> headers) {
            this.timeoutMillis = timeoutMillis;
            // A null map becomes the shared empty map, so getHeaders never returns null. A map
            // that is passed in is kept by reference, not copied, so later changes to it show
            // through.
            this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        }

        public int getTimeoutMillis() {
            return timeoutMillis;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }
}
