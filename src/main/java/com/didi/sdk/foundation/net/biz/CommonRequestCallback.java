/*
 * Adapts OkHttp's Callback to the SDK's NetRequestCallback. onResponse and onFailure both funnel
 * into deliver, which checks for cancellation and then runs the delivery either posted to the main
 * looper or inline on OkHttp's thread. The response type is found by reflection over the
 * callback's class at parse time. An optional NetRequestObserver gates delivery through its
 * destroyed flag and is detached after one delivery. A request key, when given, replaces the url
 * as the id handed to the callback.
 */
package com.didi.sdk.foundation.net.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetSpiDepsApi;
import com.didi.sdk.foundation.net.R;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns an OkHttp reply into the caller's NetRequestCallback: a 2xx body is parsed (JSON into the
 * callback's type, or String / byte[] as is) and given to onReceiveResponse whatever its errno; a
 * failure, a non-2xx status or an unreadable body goes to onReceiveError (errno = HTTP status, or -1).
 * Runs the callback on the main thread for ThreadType.MAIN; nothing is delivered for a cancelled
 * call or a destroyed lifecycle.
 */
public final class CommonRequestCallback<T> implements Callback {

    /**
     * One handler on the main looper, shared by all instances; posting to it is what moves MAIN
     * deliveries off OkHttp's threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final NetRequestCallback<T> callback;
    private final ThreadType threadType;
    @Nullable
    private final String requestKey;
    @Nullable
    private final NetRequestObserver observer;

    private CommonRequestCallback(NetRequestCallback<T> callback, ThreadType threadType,
                                  @Nullable String requestKey, @Nullable NetRequestObserver observer) {
        this.callback = callback;
        this.threadType = threadType;
        this.requestKey = requestKey;
        this.observer = observer;
    }

    /**
     * With no key and no observer, the callback is identified by the request url and is delivered
     * regardless of any lifecycle.
     */
    public static <T> CommonRequestCallback<T> wrap(NetRequestCallback<T> callback, ThreadType threadType) {
        return new CommonRequestCallback<>(callback, threadType, null, null);
    }

    public static <T> CommonRequestCallback<T> wrap(NetRequestCallback<T> callback, ThreadType threadType,
                                                    @Nullable String requestKey, @Nullable NetRequestObserver observer) {
        return new CommonRequestCallback<>(callback, threadType, requestKey, observer);
    }

    /** A network failure carries the local network-error text (callers tell it apart by that). */
    @Override
    public void onFailure(Call call, IOException e) {
        Context context = NetSpiDepsApi.getAppContext();
        // Falls back to the exception's text while no app context is set; errno is -1 in both
        // cases.
        deliverError(call, -1, context != null ? context.getString(R.string.hh_main_driver_sdk_local_err_network) : e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the body on every path, including the error return. parse
        // reads the body fully before delivery, so a posted delivery never touches the closed
        // body.
        try (ResponseBody body = response.body()) {
            // isSuccessful means a status from 200 to 299; a 404, for example, delivers errno 404
            // with the status message.
            if (!response.isSuccessful() || body == null) {
                deliverError(call, response.code(), response.message());
                return;
            }
            // Parsing runs here on OkHttp's thread even for ThreadType.MAIN; only the callback
            // call is posted.
            T result = parse(body);
            deliver(call, () -> callback.onReceiveResponse(id(call), result));
        } catch (Exception e) {
            // Catches parse failures such as malformed JSON or a body read error, and reports them
            // with errno -1 and the exception text.
            deliverError(call, -1, e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private T parse(ResponseBody body) throws IOException {
        // Resolved again on every response rather than cached. An anonymous
        // NetRequestCallback<String> resolves to String.class, so the body comes back as text
        // without Gson.
        Type type = responseType(callback.getClass());
        if (type == byte[].class) {
            return (T) body.bytes();
        }
        if (type == String.class) {
            return (T) body.string();
        }
        // Any other type, including a parameterized one such as List<Foo>, goes through Gson. An
        // empty body makes fromJson return null, which reaches onReceiveResponse as a null result.
        return new Gson().fromJson(body.string(), type);
    }

    /** The T of NetRequestCallback&lt;T&gt; as the callback's class declares it; else BaseNetResponse. */
    static Type responseType(Class<?> cls) {
        // Walks from the callback's own class up through its superclasses, so a subclass of a
        // generic base that fixes T is still found. At each level the direct interfaces are
        // checked before the generic superclass.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == NetRequestCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A type variable or wildcard is skipped, so the search moves on and ends at
                    // BaseNetResponse if nothing concrete turns up.
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                }
            }
            // Takes the first type argument of any parameterized superclass, whatever that
            // superclass is.
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        // Reached for a raw implementation or a Java lambda, whose class carries no type argument.
        return BaseNetResponse.class;
    }

    /**
     * Errors always travel as a fresh BaseNetResponse, whatever T is, so onReceiveError never sees
     * a parsed body.
     */
    private void deliverError(Call call, int errno, String errmsg) {
        BaseNetResponse error = new BaseNetResponse();
        error.errno = errno;
        error.errmsg = errmsg;
        deliver(call, () -> callback.onReceiveError(id(call), error));
    }

    private String id(Call call) {
        // The key lets callers match a reply to their own request; without it the full url, query
        // included, serves as the id.
        return requestKey != null ? requestKey : call.request().url().toString();
    }

    private void deliver(Call call, Runnable delivery) {
        // Cancellation is checked only here, before posting. The destroyed flag is checked again
        // when the task runs, so a lifecycle destroyed while the post waits still drops the
        // delivery.
        if (callback == null || call.isCanceled()) {
            return;
        }
        Runnable task = () -> {
            if (observer != null && observer.isDestroyed()) {
                return;
            }
            delivery.run();
            // Removes the lifecycle observer after the single delivery. This step is skipped when
            // delivery was dropped, since onStateChanged has already removed the observer in that
            // case.
            if (observer != null) {
                observer.detach();
            }
        };
        if (threadType == ThreadType.MAIN) {
            MAIN.post(task);
        } else {
            // Every thread type other than MAIN runs inline on OkHttp's callback thread.
            task.run();
        }
    }
}
