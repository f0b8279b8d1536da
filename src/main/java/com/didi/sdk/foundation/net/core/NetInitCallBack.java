/*
 * Contract the app implements so NetRequestManager can be initialised. NetRequestClient reads
 * getNetConfig for its timeouts and treats a null config, or a missing callback, as no timeout
 * settings. routeToIdc reads getIdcConfig for the IDC host.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.core.initconfig.INetConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;

import java.util.List;

/**
 * What the app hands to NetRequestManager.init: its context and the net configs.
 */
public interface NetInitCallBack {
    Context getAppContext();

    boolean isDebuggable();

    @Nullable
    String getAppKey();

    @Nullable
    INetConfig getNetConfig();

    @Nullable
    INetIDCConfig getIdcConfig();

    /**
     * Null means no new request client.
     */
    @Nullable
    INetNewRequestConfig getNewRequestConfig();

    void showTips(@Nullable String tipsMsg);

    @Nullable
    List<String> getProcessNames();
}
