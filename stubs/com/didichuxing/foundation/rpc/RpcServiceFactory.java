// Stand-in for the foundation RPC library's service factory: a service interface becomes a proxy whose
// methods (@Path, @BodyParameter, a last Callback argument) POST a form to the base url with okhttp and
// hand the JSON answer, read by Gson into the callback's type, to the callback on the main thread.
// A plain bean argument goes as its fields. The system property driver.server, when set, replaces the base url's scheme and host.
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RpcServiceFactory {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    public Context sixydjlkwu() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T sixfunrtwxb(final Class<T> service, final String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : service.getName();
                }
                call(method, args == null ? new Object[0] : args, baseUrl);
                return null;
            }
        });
    }

    private static String url(String baseUrl, Method method) {
        String base = NetRequestManager.pointAtServer(baseUrl);
        Path path = method.getAnnotation(Path.class);
        if (path == null || path.value().isEmpty()) {
            return base;
        }
        return base.replaceAll("/+$", "") + "/" + path.value().replaceAll("^/+", "");
    }

    @SuppressWarnings("unchecked")
    private static void call(Method method, Object[] args, String baseUrl) {
        FormBody.Builder body = new FormBody.Builder();
        RpcService.Callback<Object> callback = null;
        Type resultType = Object.class;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof RpcService.Callback) {
                callback = (RpcService.Callback<Object>) args[i];
                Type type = method.getGenericParameterTypes()[i];
                if (type instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) type).getActualTypeArguments()[0];
                }
                continue;
            }
            if (annotations[i].length == 0 && args[i] != null) {
                // A plain bean argument is sent as its fields.
                com.google.gson.JsonElement tree = new Gson().toJsonTree(args[i]);
                if (tree.isJsonObject()) {
                    for (Map.Entry<String, com.google.gson.JsonElement> e : tree.getAsJsonObject().entrySet()) {
                        body.add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
            for (Annotation a : annotations[i]) {
                if (!(a instanceof BodyParameter) || args[i] == null) {
                    continue;
                }
                String name = ((BodyParameter) a).value();
                if (name.isEmpty() && args[i] instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) args[i]).entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            body.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                    }
                } else {
                    body.add(name, String.valueOf(args[i]));
                }
            }
        }
        final RpcService.Callback<Object> cb = callback;
        final Type type = resultType;
        Request request = new Request.Builder().url(url(baseUrl, method)).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (cb != null) {
                    MAIN.post(() -> cb.onFailure(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    final Object result = type == String.class ? r.body().string() : new Gson().fromJson(r.body().charStream(), type);
                    if (cb != null) {
                        MAIN.post(() -> cb.onSuccess(result));
                    }
                } catch (IOException | RuntimeException e) {
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });
    }

    /** The client of a URL scheme (http or https), else null. */
    @SuppressWarnings("unchecked")
    public <T extends RpcClient<? extends RpcRequest, ? extends RpcResponse>> T sixowfuhcf(String scheme) {
        return "http".equals(scheme) || "https".equals(scheme) ? (T) new RpcClient<RpcRequest, RpcResponse>(scheme) : null;
    }
}
