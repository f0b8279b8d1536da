/*
 * Builds a query-style string describing the request environment from one system property and the
 * device's Build fields; there is a single shared instance.
 */
package com.didi.sdk.business.api;

import android.os.Build;

import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * The environment requests are made in: the server every host points at (the driver.server
 * setting, empty when the named hosts are used) and the device the app runs on.
 */
public final class RequestEnv {

    private static final RequestEnv INSTANCE = new RequestEnv();

    public static RequestEnv getInstance() {
        return INSTANCE;
    }

    public String getEnvInfo() {
        // Read at each call, so a change to the property shows up on the next call; an unset
        // property gives an empty server value.
        String server = System.getProperty(NetRequestManager.SERVER_SETTING, "");
        // Values are joined without URL encoding, e.g.
        // "server=&os=android&model=M1&os_version=14".
        return "server=" + server + "&os=android&model=" + Build.MODEL + "&os_version=" + Build.VERSION.RELEASE;
    }
}
