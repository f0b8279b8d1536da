/*
 * Describes one network request as a fixed set of fields produced by the nested Builder. The
 * Builder starts from defaults, collects params and settings through chained setters, and passes
 * itself to the NetParam constructor in build(). toBuilder and clone go the other way, copying
 * every field except tag into a fresh Builder, so a request can be varied without touching the
 * original. The static getters on both classes mirror the instance fields, and the constructors
 * read fields mostly through them.
 */
package com.didi.sdk.foundation.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求参数。
 *
 */
public final class NetParam implements Cloneable, NetRequestObserver.RequestTagProvider {

    /**
     * This is the only mutable field, and getTag returns it for NetRequestObserver. toBuilder and
     * clone do not carry it, so a copy starts with a null tag.
     */
    public Object tag;

    public final String path;
    public final String url;
    public final Map<String, Object> params;
    public final boolean cacheEnabled;
    public final NetRequestType requestType;
    public final boolean retry;
    public final boolean silent;
    public final ThreadType threadType;
    /**
     * 请求唯一标识。
     */
    @Nullable
    public final String requestKey;

    public NetParam(final Builder builder) {
        requestType = Builder.getRequestType(builder);
        url = Builder.getUrl(builder);
        path = Builder.getPath(builder);
        // unmodifiableMap wraps the builder's own HashMap instead of copying it, so params added
        // to the same builder after build() still show up in this object's params.
        params = Collections.unmodifiableMap(Builder.getParams(builder));
        cacheEnabled = Builder.isCacheEnabled(builder);
        retry = Builder.isRetry(builder);
        silent = Builder.isSilent(builder);
        threadType = Builder.getThreadType(builder);
        requestKey = builder.requestKey;
    }

    public static String getUrl(NetParam param) {
        return param.url;
    }

    public static boolean isSilent(NetParam param) {
        return param.silent;
    }

    public static String getRequestKey(NetParam param) {
        return param.requestKey;
    }

    public static NetRequestType getRequestType(NetParam param) {
        return param.requestType;
    }

    public static String getPath(NetParam param) {
        return param.path;
    }

    public static ThreadType getThreadType(NetParam param) {
        return param.threadType;
    }

    public static Map getParams(NetParam param) {
        return param.params;
    }

    public static boolean isRetry(NetParam param) {
        return param.retry;
    }

    public static boolean isCacheEnabled(NetParam param) {
        return param.cacheEnabled;
    }

    /**
     * 构建请求参数。
     */
    public static class Builder {

        public NetRequestType requestType;
        public ThreadType threadType;
        public String url;
        public String path;
        public final Map<String, Object> params;
        public boolean cacheEnabled;
        public boolean retry;
        public boolean silent;
        // 请求的唯一标识
        public String requestKey;

        public Builder() {
            this.params = new HashMap<String, Object>();
            this.requestType = NetRequestType.defaultType();
            // The default url is whatever NetSpiDepsApi.getAppKey() returns. A built param is
            // valid only if that value, or a later setUrl, is non-empty.
            this.url = NetSpiDepsApi.getAppKey();
            this.cacheEnabled = true;
            this.retry = true;
            this.silent = false;
            this.threadType = ThreadType.MAIN;
        }

        public Builder(final NetParam param) {
            // this() runs first so the params map exists before putAll. Every other default is
            // then overwritten, and putAll copies the entries so the new builder's map is
            // independent of the source's.
            this();
            requestType = NetParam.getRequestType(param);
            url = NetParam.getUrl(param);
            path = NetParam.getPath(param);
            cacheEnabled = NetParam.isCacheEnabled(param);
            retry = NetParam.isRetry(param);
            silent = NetParam.isSilent(param);
            params.putAll(NetParam.getParams(param));
            threadType = NetParam.getThreadType(param);
            requestKey = NetParam.getRequestKey(param);
        }


        public static ThreadType getThreadType(Builder builder) {
            return builder.threadType;
        }

        public static boolean isSilent(Builder builder) {
            return builder.silent;
        }

        public static boolean isCacheEnabled(Builder builder) {
            return builder.cacheEnabled;
        }

        public static boolean isRetry(Builder builder) {
            return builder.retry;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static Map getParams(Builder builder) {
            return builder.params;
        }

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public static NetRequestType getRequestType(Builder builder) {
            return builder.requestType;
        }

        public NetParam build() {
            return new NetParam(this);
        }

        public Builder setPath(final String path) {
            this.path = path;
            return this;
        }

        public Builder setUrl(final String like) {
            this.url = like;
            return this;
        }

        public Builder setRequestType(final NetRequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setCacheEnabled(final boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setRetry(final boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder setSilent(final boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setRequestKey(final String key) {
            this.requestKey = key;
            return this;
        }

        public Builder addParam(final String key, final Object value) {
            // Keys that are null or only whitespace are skipped, as are values that are null, an
            // empty string or the text "null". For example, addParam("city_id", "null") and
            // addParam(" ", 1) add nothing, while addParam("city_id", 0) stores 0. An existing key
            // is overwritten.
            if (key != null && key.trim().length() > 0) {
                if (value != null && !"".equals(value) && !"null".equals(value)) {
                    params.put(key, value);
                }
            }
            return this;
        }

        public Builder addParams(final Map map) {
            // Unlike addParam, this copies entries without filtering, so empty or "null" values
            // get through. A null or empty map is a no-op.
            if (map != null && !map.isEmpty()) {
                params.putAll(map);
            }
            return this;
        }

        public Builder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

    }

    public Builder toBuilder() {
        return new NetParam.Builder(this);
    }

    /**
     * 获取参数。
     */
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public NetParam clone() {
        // The copy is built through toBuilder, so it gets its own params map rather than sharing
        // the original's view.
        return toBuilder().build();
    }

    public NetRequestType getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    /**
     * 检测url是否为空
     */
    public boolean isUrlEmpty() {
        return TextUtils.isEmpty(url);
    }

    public boolean isInvalid() {
        // A request counts as invalid only when url is null or empty. A url made of spaces passes,
        // and path and params are not checked.
        return isUrlEmpty();
    }

    public String getPath() {
        return path;
    }

    public boolean isRetry() {
        return retry;
    }

    public boolean isSilent() {
        return silent;
    }

    @Nullable
    public String getRequestKey() {
        return requestKey;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
