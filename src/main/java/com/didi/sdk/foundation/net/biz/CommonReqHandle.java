/*
 * Builds the shared part of every request. buildHeaders gives a map holding only a request id.
 * buildBody copies the request's own params and fills in device facts beneath them. The two calls
 * are independent and can run in any order, and each returns a new mutable HashMap that the caller
 * owns.
 */
package com.didi.sdk.foundation.net.biz;

import android.os.Build;

import com.didi.sdk.foundation.net.NetConstants;
import com.didi.sdk.foundation.net.NetParam;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The headers and params that every request carries besides its own.
 */
public final class CommonReqHandle {

    private CommonReqHandle() {
    }

    /** A fresh request id each call. */
    public static Map<String, Object> buildHeaders(String requestKey) {
        Map<String, Object> headers = new HashMap<>();
        // The UUID's 36 characters lose their four hyphens, giving a 32-character hex id; a new
        // one is drawn on each call, so each request gets its own.
        headers.put(NetConstants.HeaderParams.HEADER_RID, UUID.randomUUID().toString().replace("-", ""));
        return headers;
    }

    /** The param's own params, plus os, model and os version where the param has none. */
    public static Map<String, Object> buildBody(NetParam param, String requestKey) {
        // Copying first leaves the NetParam's own map untouched. putIfAbsent then lets a param
        // that already sets os, model or os version keep its value, but it treats a key mapped to
        // null as absent, so {os: null} ends up with os = "android".
        Map<String, Object> body = new HashMap<>(param.getParams());
        body.putIfAbsent(NetConstants.CommonParams.OS, "android");
        body.putIfAbsent(NetConstants.CommonParams.MODEL, Build.MODEL);
        body.putIfAbsent(NetConstants.CommonParams.OS_VERSION, Build.VERSION.RELEASE);
        return body;
    }
}
