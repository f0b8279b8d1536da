/*
 * Builds a request for the splash path under the driver API url and hands it to NetRequestManager.
 * The callback runs on a worker thread, so it must not touch views directly.
 */
package com.peltelin.driver.splash.api;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * Asks the driver API for the splash pictures through NetRequestManager; the reply reaches the
 * callback on a worker thread.
 */
public class SplashRequest {

    public static final String PATH = "splash";

    public Object execute(final NetRequestCallback<SplashResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setPath(PATH)
                .setThreadType(ThreadType.WORKER)
                .build();
        // Returns the request manager's own return value unchanged.
        return NetRequestManager.getInstance().request(param, callback);
    }
}
