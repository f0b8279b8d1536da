/*
 * Turns an RPC response into a call on a PayServiceCallback. A network failure, a non-zero errno,
 * a payload that can't be parsed into dataClass, or any exception all end in onFail. Only an errno
 * of 0 with a parsed payload reaches onSuccess. Failures that carry no server error use code -1
 * and the localized network-failure text, while server errors pass errno and errmsg through.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

/**
 * rpc service的回调.
 *
 * @param <T> T是具体的返回值实体
 */
public class HttpCallback<T> implements RpcService.Callback<BaseResponse> {

    public static final String TAG = "HttpCallback";

    public final Class<T> dataClass;
    public final PayServiceCallback<T> callback;
    public final Context context;
    /**
     * Used only in log lines to tell requests apart; it stays empty unless the caller sets it.
     */
    public String requestTag = "";

    public HttpCallback(Context context, Class<T> dataClass, PayServiceCallback<T> callback) {
        this.dataClass = dataClass;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(IOException e) {
        LogUtil.d(TAG, "fail [" + requestTag + "] : " + e.getMessage());
        if (callback != null) {
            callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            if (response.errno == 0) {
                // A missing data field is parsed as an empty JSON object, so the result depends on
                // how dataClass maps {}.
                String json = response.data == null ? "{}" : response.data.toString();
                LogUtil.d(TAG, "success [" + requestTag + "] : " + json);
                if (callback != null) {
                    T result = jsonToObject(json);
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                LogUtil.d(TAG, "fail [" + requestTag + "] : " + response.errno + " - " + response.errmsg);
                if (callback != null) {
                    callback.onFail(new Error(response.errno, response.errmsg));
                }
            }
        } catch (Exception e) {
            // This catches exceptions from the whole block, including one thrown from the caller's
            // own onSuccess, and that callback then also receives onFail.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }

    /**
     * 将从服务端返回的json字段组装成实体的方法
     */
    private T jsonToObject(String json) {
        // Returns null when parsing throws, and onSuccess turns that null into a -1 failure.
        T result;
        try {
            result = JsonUtil.objectFromJson(json, dataClass);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }
}
