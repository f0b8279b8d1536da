/*
 * Every caller gets the same Config object, so a field written by the receiving code is seen by
 * all later readers. servicePhone is volatile so that write is visible across threads.
 */
package com.didi.sdk.business.api;

/**
 * App settings handed down by the server; empty until the code that receives them sets them.
 */
public final class AppConfigProvider {
    private static final AppConfigProvider INSTANCE = new AppConfigProvider();

    private final Config config = new Config();

    public static AppConfigProvider getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** The settings. */
    public static final class Config {
        /** Customer service phone; null or empty means use the built-in number. */
        public volatile String servicePhone;

        public String getServicePhone() {
            return servicePhone;
        }
    }
}
