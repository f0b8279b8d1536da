// Stands in for the hybrid engine's network link (com.didi.onehybrid...resourceintercept): fetches a
// resource with okhttp and answers it (status 2); a failed or unsuccessful fetch is handed on.
package com.didi.onehybrid.business.function.cache.resourceintercept;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import intercept.RequestWrapper;
import interceptor.Interceptor;
import mimetype.MimeTypeUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import response.Response;

public final class ResourceInterceptor implements Interceptor {

    public static final int STATUS_NETWORK = 2;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public Response intercept3(Interceptor.Chain chain) {
        RequestWrapper request = chain.request();
        String url = String.valueOf(request.getUrl());
        try (okhttp3.Response fetched = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = fetched.body();
            if (!fetched.isSuccessful() || body == null) {
                return chain.proceed(request);
            }
            MediaType type = body.contentType();
            Charset charset = type != null ? type.charset() : null;
            Map<String, String> headers = new HashMap<>();
            for (String name : fetched.headers().names()) {
                headers.put(name, fetched.header(name));
            }
            Response response = new Response();
            response.setMimeType(type != null ? type.type() + "/" + type.subtype() : MimeTypeUtil.getMimeType(url));
            response.setCharset(charset != null ? charset.name() : "UTF-8");
            response.setHeaders(headers);
            response.setBody(body.bytes());
            response.setStatusCode(STATUS_NETWORK);
            return response;
        } catch (IOException | IllegalArgumentException e) {
            return chain.proceed(request);
        }
    }
}
