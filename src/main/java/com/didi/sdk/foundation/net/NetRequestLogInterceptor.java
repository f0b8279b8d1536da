/*
 * An OkHttp interceptor that numbers requests from one counter shared by all instances. When debug
 * logging is on, it logs the method and url, then the status and elapsed time, or the failure.
 */
package com.didi.sdk.foundation.net;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import gh0.LogManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its outcome at debug level, numbered from the last reset.
 */
public final class NetRequestLogInterceptor implements Interceptor {

    private static final AtomicInteger sequence = new AtomicInteger();

    public static void reset() {
        sequence.set(0);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The counter advances even when logging is off, so after three unlogged requests the next
        // logged one is #4; reset makes the next one #1.
        int n = sequence.incrementAndGet();
        if (!LogManager.isLoggable(Log.DEBUG)) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        NetSpiDepsApi.logDebug("#" + n + " " + request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            NetSpiDepsApi.logDebug("#" + n + " <- " + response.code() + " in " + (System.currentTimeMillis() - start) + "ms");
            return response;
        } catch (IOException e) {
            NetSpiDepsApi.logDebug("#" + n + " failed", e);
            // Rethrown after logging, so the rest of the chain sees the same failure.
            throw e;
        }
    }
}
