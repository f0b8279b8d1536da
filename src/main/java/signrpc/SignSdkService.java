/*
 * HTTP implementation of SignRpcClient. Each public call builds a form body and passes it to post.
 * post sends it with the shared OkHttpClient, parses a 2xx JSON body with Gson into the requested
 * class and reports through a posted onSuccess or through fail. Every callback, success or
 * failure, runs on the main thread via mainHandler, never on OkHttp's worker thread. baseUrl is
 * static and read at each call, so it must be set before the first request and applies to every
 * instance.
 */
package signrpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts each call as a form to baseUrl + "/" + method name and parses the JSON answer; results
 * and failures reach the callback on the main thread. With no baseUrl set every call fails.
 */
public class SignSdkService implements SignRpcClient {

    /** The sign server, e.g. "https://pay.example/sign"; set by the app or a test. */
    public static String baseUrl;

    /**
     * One client for all instances, so connections and threads are pooled rather than created per
     * call.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public final Context context;
    public final Gson gson = new Gson();
    /**
     * Bound to the main looper so callbacks reach the UI thread whichever thread finished the
     * request.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SignSdkService(Context context) {
        this.context = context;
    }

    @Override
    public void querySignStatus(int businessId, int scene, int sceneType, RpcService.Callback<SignStatus> callback) {
        // Ints are sent as decimal strings; businessId 12 becomes the form field businessId=12.
        FormBody body = new FormBody.Builder()
                .add("businessId", String.valueOf(businessId))
                .add("scene", String.valueOf(scene))
                .add("sceneType", String.valueOf(sceneType))
                .build();
        post("querySignStatus", body, SignStatus.class, callback);
    }

    @Override
    public void cancelSign(int businessId, int scene, RpcService.Callback<SignCancelResult> callback) {
        FormBody body = new FormBody.Builder()
                .add("businessId", String.valueOf(businessId))
                .add("scene", String.valueOf(scene))
                .build();
        post("cancelSign", body, SignCancelResult.class, callback);
    }

    @Override
    public void sign(int requestChannel, int businessId, String url, String config, String extra,
                     RpcService.Callback<SignResult> callback) {
        // requestChannel and businessId are always sent; the three string fields below are added
        // only when non-null, so the server sees them as absent rather than empty.
        FormBody.Builder builder = new FormBody.Builder()
                .add("requestChannel", String.valueOf(requestChannel))
                .add("businessId", String.valueOf(businessId));
        if (url != null) {
            builder.add("url", url);
        }
        if (config != null) {
            builder.add("config", config);
        }
        if (extra != null) {
            builder.add("extra", extra);
        }
        post("sign", builder.build(), SignResult.class, callback);
    }

    /**
     * Shared by all three calls: method names the path segment, type tells Gson what to build, and
     * callback gets one of onSuccess or onFailure on the main thread.
     */
    public <T> void post(String method, FormBody body, final Class<T> type, final RpcService.Callback<T> callback) {
        // With no server set no request is made; the callback still fails asynchronously through
        // the main handler, just like a network error.
        if (TextUtils.isEmpty(baseUrl)) {
            fail(callback, new IOException("sign server not set"));
            return;
        }
        Request request = new Request.Builder().url(baseUrl + "/" + method).post(body).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            // Runs on an OkHttp thread for connection failures, cancels and timeouts; fail moves
            // the report to the main thread.
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, which OkHttp needs in order to
                // release the connection.
                try (ResponseBody responseBody = response.body()) {
                    // A non-2xx status such as 404 becomes an IOException reading "HTTP 404", and
                    // the body is not parsed.
                    if (!response.isSuccessful() || responseBody == null) {
                        fail(callback, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Parsing happens here on the OkHttp thread, so only the finished object is
                    // handed to the main thread.
                    final T result = gson.fromJson(responseBody.string(), type);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    // Parse errors and other runtime exceptions are wrapped so the callback always
                    // gets an IOException.
                    fail(callback, e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });
    }

    /**
     * Posts the failure instead of calling it directly so onFailure also runs on the main thread,
     * whatever thread detected the failure.
     */
    public <T> void fail(final RpcService.Callback<T> callback, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
