/*
 * Constants and getters for the listen-mode endpoints. The base URL is read from ServerConfig on
 * each call, so it follows the current server setting, while both paths are fixed strings.
 */
package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.ServerConfig;

/**
 * Where the listen mode is read and written: the driver API and its two paths.
 */
public final class ListenModeUrls {

    public static final String FETCH_PATH = "dGetListenMode";
    public static final String SUBMIT_PATH = "dSetListenMode";

    public static String getBaseUrl() {
        return ServerConfig.getInstance().getDriverApiUrl();
    }

    public static String getFetchPath() {
        return FETCH_PATH;
    }

    public static String getSubmitPath() {
        return SUBMIT_PATH;
    }
}
