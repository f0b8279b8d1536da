/*
 * A NetRequestClient that swaps in its own handlers and checks the url before sending. send first
 * asks the registered AppContextProvider's UrlChecker. Only an allowed url, or any url when no
 * provider is registered, goes on to the base send, which routes to the IDC host and builds the
 * request.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import y40.AppContextProvider;
import y40.ProviderRegistry;

/**
 * The new client: GET as a plain query, POST as multipart form; a url that the registered
 * provider's UrlChecker refuses is not sent and fails through the callback.
 */
public class NetNewRequestClient extends NetRequestClient {

    public NetNewRequestClient(Context context) {
        super(context);
    }

    @Override
    protected NetNewRequestHandler handler(NetRequestType type) {
        // Any type other than POST, which means GET, uses the simple GET handler.
        return type == NetRequestType.POST ? new PostNewFileRequestHandler() : new SimpleGetRequestHandler();
    }

    @Override
    public Object send(NetRequestType type, String url, Map<String, Object> headers, Map<String, Object> body, Callback callback) {
        AppContextProvider provider = ProviderRegistry.get();
        // Checked on the url as given, before IDC routing rewrites its host; HttpUrl.parse yields
        // null for a malformed url, and that value goes to the checker.
        if (provider != null && !provider.getUrlChecker().isAllowed(HttpUrl.parse(url))) {
            // The refused request is still built so the caller gets a handle back. Its call is
            // created only to report the failure and is not executed here.
            Request request = new Request.Builder().url(url).build();
            if (callback != null) {
                callback.onFailure(client.newCall(request), new IOException("Url not allowed: " + url));
            }
            return request;
        }
        return super.send(type, url, headers, body, callback);
    }
}
