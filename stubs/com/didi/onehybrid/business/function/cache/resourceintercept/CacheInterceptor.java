// Stands in for the hybrid engine's resource cache (com.didi.onehybrid...resourceintercept): keeps
// in memory each resource the network link fetched, by URL, and serves it again (status 3).
package com.didi.onehybrid.business.function.cache.resourceintercept;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import intercept.RequestWrapper;
import interceptor.Interceptor;
import response.Response;

public final class CacheInterceptor implements Interceptor {

    public static final int STATUS_CACHE = 3;

    private static final Map<String, Response> CACHE = new ConcurrentHashMap<>();

    @Override
    public Response intercept3(Interceptor.Chain chain) {
        RequestWrapper request = chain.request();
        String key = String.valueOf(request.getUrl());
        Response cached = CACHE.get(key);
        if (cached != null) {
            Response response = new Response();
            response.setMimeType(cached.getMimeType());
            response.setCharset(cached.getCharset());
            response.setHeaders(cached.getHeaders());
            response.setBody(cached.getBody());
            response.setStatusCode(STATUS_CACHE);
            return response;
        }
        Response response = chain.proceed(request);
        if (response != null && response.cacheStatus() == ResourceInterceptor.STATUS_NETWORK) {
            CACHE.put(key, response);
        }
        return response;
    }
}
