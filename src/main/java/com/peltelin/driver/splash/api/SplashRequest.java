package com.peltelin.driver.splash.api;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.google.gson.Gson;
import com.peltelin.driver.splash.model.SplashResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import common.spi.ServiceRegistry;

/**
 * Asks the driver API for the splash pictures on a background thread.
 */
public class SplashRequest {

    public static final String ID = "splash";
    public static final String PATH = "splash";

    public void execute(final NetRequestCallback<SplashResponse> callback) {
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                String url = ServiceRegistry.getInstance().getService(ServerConfig.class).getDriverApiUrl() + PATH;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        SplashResponse response = new Gson().fromJson(reader, SplashResponse.class);
                        if (response != null && response.errno != 0) {
                            callback.onReceiveError(ID, response);
                        } else {
                            callback.onReceiveResponse(ID, response);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    BaseNetResponse error = new BaseNetResponse();
                    error.errno = -1;
                    error.errmsg = e.toString();
                    callback.onReceiveError(ID, error);
                }
            }
        });
    }
}
