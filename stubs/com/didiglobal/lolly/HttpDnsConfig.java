// Stands in for the HTTP DNS SDK's settings (com.didiglobal.lolly): the resolve server's url, the
// user id sent with each query, and the HTTP client the queries go through.
package com.didiglobal.lolly;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class HttpDnsConfig {
    private final HttpUrl serverUrl;
    private final String uid;
    private final OkHttpClient okHttpClient;

    public HttpDnsConfig(HttpUrl serverUrl, String uid, OkHttpClient okHttpClient) {
        this.serverUrl = serverUrl;
        this.uid = uid == null ? "" : uid;
        this.okHttpClient = okHttpClient;
    }

    public HttpUrl getServerUrl() {
        return serverUrl;
    }

    public String getUid() {
        return uid;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
