/*
 * Central entry point for sending network requests through one shared instance. init stores the
 * host callback, builds the main client, builds the newer client only when a new-request config
 * exists, and resets the log interceptor; before init every request method logs and returns null.
 * Each request is checked, keyed by url plus path, and handed to a client with headers and a body
 * built from that key and a callback wrapped for the requested thread. The registered context
 * provider reads the stored callback on every call, so a later init changes what it reports.
 */
package com.didi.sdk.foundation.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.biz.CommonReqHandle;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;
import com.didi.sdk.foundation.net.biz.NetKVStorage;
import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.NetNewRequestClient;
import com.didi.sdk.foundation.net.core.NetRequestClient;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;

import gh0.LogManager;

import java.util.ArrayList;
import java.util.List;

import k50.IdProvider;
import k50.UrlChecker;

import okhttp3.HttpUrl;

import y40.AppContextProvider;
import y40.ProviderRegistry;

import a50.UserProvider;

public final class NetRequestManager {

    public NetInitCallBack initCallBack;
    /**
     * Created eagerly; getInstance returns it, and isIdcEnabled and isReady read the callback
     * through it.
     */
    public static final NetRequestManager instance = new NetRequestManager();
    /**
     * Null until init; requestWithLifecycle and cancelRequest only log while it is null.
     */
    public NetRequestClient requestClient = null;
    // 新的client
    public NetNewRequestClient newRequestClient = null;
    public final NetKVStorage quavaRa = new NetKVStorage();
    /**
     * Set on the first init whose callback has a new-request config and kept after that.
     */
    @Nullable
    public AppContextProvider depsProvider;

    public static NetRequestManager getInstance() {
        return instance;
    }

    public final String buildRequestKey(@NonNull NetParam param) {
        StringBuilder builder = new StringBuilder();
        builder.append(param.getUrl())
                .append(TextUtils.isEmpty(param.getPath()) ? "" : param.getPath());
        return builder.toString();
    }

    /**
     * The setting (a system property) that points every host at one server here, such as
     * http://127.0.0.1:8080; unset, the given hosts stay.
     */
    public static final String SERVER_SETTING = "driver.server";

    /** The url with its scheme and host replaced by the SERVER_SETTING server; unset, the url as given. */
    public static String pointAtServer(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        String rest = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
        return server + (rest.indexOf('/') >= 0 ? rest.substring(rest.indexOf('/')) : "");
    }

    public static String formatUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // A server override wins over the https rewrite below.
        if (!TextUtils.isEmpty(System.getProperty(SERVER_SETTING))) {
            return pointAtServer(url);
        }

        String target = "";
        int index = url.indexOf("://");
        if (index >= 0) {
            target = String.format("%s://%s", "https", url.substring(index + 3));
        } else {
            target = String.format("%s://%s", "https", url);
        }

        return target;
    }

    public <T> Object request(NetParam param, NetRequestCallback<T> callback) {
        // With no lifecycle, no observer is attached to the request.
        return requestWithLifecycle(null, param, callback);
    }

    public <T> Object requestNewClient(final NetParam param, final NetRequestCallback<T> callback) {
        // Null before init or when the last init had no new-request config.
        if (newRequestClient == null) {
            NetSpiDepsApi.logTrace("Unsupported New Client！！！");
            return null;
        }
        if (param == null || param.isInvalid()) {
            NetSpiDepsApi.logTrace("Illegal request NetParam was found: " + (param != null ? param.getPath() : ""));
            return null;
        }
        String requestKey = buildRequestKey(param);

        // Unlike requestWithLifecycle, the callback is wrapped with only the thread type, without
        // the param's request key or an observer.
        return newRequestClient.send(param.getRequestType(),
                requestKey,
                CommonReqHandle.buildHeaders(requestKey),
                CommonReqHandle.buildBody(param, requestKey),
                CommonRequestCallback.wrap(callback, param.getThreadType()));
    }

    public <T> Object requestWithLifecycle(@Nullable Lifecycle lifecycle, final NetParam param, final NetRequestCallback<T> callback) {
        if (requestClient == null) {
            NetSpiDepsApi.logTrace("Client not init！！！");
            return null;
        }
        if (param == null || param.isInvalid()) {
            NetSpiDepsApi.logTrace("Illegal request NetParam was found: " + (param != null ? param.getPath() : ""));
            return null;
        }
        NetRequestObserver reqObserve = null;
        // The observer is added to the lifecycle before the request is sent and is also handed to
        // the wrapped callback.
        if (lifecycle != null) {
            reqObserve = new NetRequestObserver(lifecycle, param);
            lifecycle.addObserver(reqObserve);
        }
        String requestKey = buildRequestKey(param);

        // cancelRequest passes its argument straight to this client's cancel, so the value
        // returned here is what a caller hands back to cancel.
        return requestClient.send(param.getRequestType(),
                requestKey,
                CommonReqHandle.buildHeaders(requestKey),
                CommonReqHandle.buildBody(param, requestKey),
                CommonRequestCallback.wrap(callback, param.getThreadType(), param.getRequestKey(), reqObserve));
    }

    public void cancelRequest(Object obj) {
        if (requestClient == null) {
            NetSpiDepsApi.logTrace("Client not init！！！");
            return;
        }
        requestClient.cancel(obj);
    }

    /**
     * The callback is stored first because initNewClient and the provider from createDepsProvider
     * read it; every call builds a new requestClient that replaces the earlier one.
     */
    public synchronized void init(@NonNull NetInitCallBack params) {
        initCallBack = params;
        LogManager.setLogLevel(initCallBack.isDebuggable() ? 3 : 8);
        requestClient = new NetRequestClient(initCallBack.getAppContext());
        initNewClient(params);
        NetRequestLogInterceptor.reset();
    }

    /**
     * Null before init; getInitCallBack returns the same field.
     */
    @Nullable
    public NetInitCallBack getCallBack() {
        return initCallBack;
    }

    @Nullable
    public NetInitCallBack getInitCallBack() {
        return initCallBack;
    }

    public NetKVStorage getQuavaRa() {
        return quavaRa;
    }

    public void disableBackgroundNet() {
        BackgroundNetInterceptor.instance.setEnabled(false);
    }

    public void enableBackgroundNet() {
        BackgroundNetInterceptor.instance.setEnabled(true);
    }

    /**
     * 是否启用IDC服务
     */
    public boolean isIdcEnabled() {
        // False before init or when the callback gives no IDC config.
        NetInitCallBack host = NetRequestManager.getInstance().getCallBack();
        if (host == null) return false;
        INetIDCConfig idcConfig = NetRequestManager.getInstance().getCallBack().getIdcConfig();
        if (idcConfig == null) return false;
        return idcConfig.isEnabled();
    }

    /**
     * True only after init and when the callback returns a non-null net config.
     */
    public boolean isReady() {
        NetInitCallBack host = NetRequestManager.getInstance().getCallBack();
        if (host == null) return false;
        return NetRequestManager.getInstance().getCallBack().getNetConfig() != null;
    }

    public final void initNewClient(NetInitCallBack params) {
        // Without a config the new client is cleared, so requestNewClient returns null until an
        // init that has one.
        if (params.getNewRequestConfig() == null) {
            newRequestClient = null;
            return;
        }
        // the provider is created and registered only once
        if (depsProvider == null) {
            depsProvider = createDepsProvider();
            ProviderRegistry.register(depsProvider);
        }
        // The new client is rebuilt on every init with a config, while the registered provider
        // stays the same.
        newRequestClient = new NetNewRequestClient(params.getAppContext());
    }

    public final AppContextProvider createDepsProvider() {
        // Each method reads the initCallBack field when it is called, not a value captured here,
        // so answers follow the latest init.
        return new AppContextProvider() {
            @Override
            public Context getContext() {
                return initCallBack.getAppContext();
            }

            @Override
            public IdProvider getIdProvider() {
                return new IdProvider() {
                    @Override
                    public int getId() {
                        return initCallBack.getNewRequestConfig().getId();
                    }
                };
            }

            @Override
            public UserProvider getUserProvider() {
                return new UserProvider() {
                    @Override
                    public String getUid() {
                        // Uid, url and login state fall back to an empty string or false when the
                        // current callback has no new-request config.
                        if (initCallBack.getNewRequestConfig() == null) {
                            return "";
                        }
                        return initCallBack.getNewRequestConfig().getUid();
                    }

                    @Override
                    public String getUrl() {
                        if (initCallBack.getNewRequestConfig() == null) {
                            return "";
                        }
                        return initCallBack.getNewRequestConfig().getUrl();
                    }

                    @Override
                    public boolean isLogin() {
                        if (initCallBack.getNewRequestConfig() == null) {
                            return false;
                        }
                        return initCallBack.getNewRequestConfig().isLogin();
                    }

                    @NonNull
                    @Override
                    public List<String> getPreferredHosts() {
                        // Neither host list is ever null: a missing config or a null list gives a
                        // new empty list.
                        INetNewRequestConfig config = initCallBack.getNewRequestConfig();
                        if (config == null) {
                            return new ArrayList<>();
                        }
                        return config.getPreferredHosts() == null ? new ArrayList<>() : config.getPreferredHosts();
                    }

                    @NonNull
                    @Override
                    public List<String> getFallbackHosts() {
                        INetNewRequestConfig config = initCallBack.getNewRequestConfig();
                        if (config == null) {
                            return new ArrayList<>();
                        }
                        return config.getFallbackHosts() == null ? new ArrayList<>() : config.getFallbackHosts();
                    }
                };
            }

            @Override
            public UrlChecker getUrlChecker() {
                return new UrlChecker() {
                    @Override
                    public boolean isAllowed(HttpUrl url) {
                        // A null url is refused; otherwise the config judges the full url string.
                        if (url != null) {
                            return initCallBack.getNewRequestConfig().isAllowedUrl(url.url().toString());
                        }
                        return false;
                    }
                };
            }
        };
    }
}
