/*
 * Owns one OkHttpClient, built at construction, and sends through it. send rewrites the url to the
 * IDC host when IDC is enabled, then hands it to the handler for the method. Subclasses change the
 * handlers by overriding handler. cancel finds the call by identity with the Request that send
 * returned.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.foundation.net.NetRequestLogInterceptor;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.core.initconfig.INetConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Sends requests through OkHttp, one handler a method; the returned Request is the handle that
 * cancel takes.
 */
public class NetRequestClient {

    /**
     * Built once, with timeouts read from the config at construction, so later config changes do
     * not reach this client.
     */
    protected final OkHttpClient client;

    public NetRequestClient(Context context) {
        // Interceptors run in the order they are added: the background interceptor first, then the
        // log interceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(BackgroundNetInterceptor.instance)
                .addInterceptor(new NetRequestLogInterceptor());
        // NetRequestManager's callback may not be set yet; OkHttp's defaults are then kept.
        INetConfig config = NetRequestManager.getInstance().getCallBack() == null ? null
                : NetRequestManager.getInstance().getCallBack().getNetConfig();
        // A timeout of 0 or less keeps OkHttp's defaults; 15000, for example, sets connect, read
        // and write to 15 s each.
        if (config != null && config.getTimeout() > 0) {
            builder.connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
        }
        client = builder.build();
    }

    protected NetNewRequestHandler handler(NetRequestType type) {
        return type == NetRequestType.POST ? new PostRequestHandler() : new GetRequestHandler();
    }

    public Object send(NetRequestType type, String url, Map<String, Object> headers, Map<String, Object> body, Callback callback) {
        // Routing happens before the handler, so the handler builds the request on the rewritten
        // url.
        return handler(type).buildRequest(client, routeToIdc(url), headers, body, callback);
    }

    /**
     * Matches with ==, so only the exact Request that send returned counts; an equal but
     * separately built request does not. A call that has already finished is in neither list and
     * is left alone.
     */
    public void cancel(Object obj) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request() == obj) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request() == obj) call.cancel();
        }
    }

    /**
     * With IDC enabled, the request goes to the IDC host (scheme, host and port; a host without
     * scheme is https), keeping its path and query.
     */
    static String routeToIdc(String url) {
        if (!NetRequestManager.getInstance().isIdcEnabled()) {
            return url;
        }
        String idcHost = NetRequestManager.getInstance().getCallBack().getIdcConfig().getIdcHost();
        HttpUrl target = HttpUrl.parse(url);
        // A host without a scheme is read as https, so 'h:8443' parses as https on host h, port
        // 8443. An empty or unparsable host gives null, and the url stays unchanged.
        HttpUrl idc = TextUtils.isEmpty(idcHost) ? null : HttpUrl.parse(idcHost.contains("://") ? idcHost : "https://" + idcHost);
        if (target == null || idc == null) {
            return url;
        }
        // The port is copied too. A url on port 8080 with path /p?q=1, sent to an IDC of https on
        // host b, becomes https on b with the default port 443 and keeps /p?q=1.
        return target.newBuilder().scheme(idc.scheme()).host(idc.host()).port(idc.port()).build().toString();
    }
}
