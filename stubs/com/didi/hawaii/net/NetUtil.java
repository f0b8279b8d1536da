// Stands in for the map SDK's NetUtil (com.didi.hawaii.net): GET and POST of bytes through okhttp.
package com.didi.hawaii.net;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NetUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class NetResponse {
        public byte[] bytResponse;
    }

    public static NetResponse doGet(String url) throws Exception {
        return execute(new Request.Builder().url(url).build());
    }

    public static NetResponse doPost(String url, byte[] data) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), data);
        return execute(new Request.Builder().url(url).post(body).build());
    }

    /** A non-2xx answer is an error. */
    private static NetResponse execute(Request request) throws Exception {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            NetResponse result = new NetResponse();
            ResponseBody body = response.body();
            result.bytResponse = body == null ? new byte[0] : body.bytes();
            return result;
        }
    }
}
