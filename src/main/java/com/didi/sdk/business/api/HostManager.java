/*
 * Reads the server config on every call; if there is no config the result is null, otherwise it is
 * whatever getUrlByKey returns for the key.
 */
package com.didi.sdk.business.api;

/**
 * Hosts by key, as the server config gives them.
 */
public final class HostManager {

    private static final HostManager INSTANCE = new HostManager();

    public static HostManager getInstance() {
        return INSTANCE;
    }

    /** The server config's url for the key, or null without a server config. */
    public String getHost(String key) {
        ServerConfig config = ServerConfig.getInstance();
        return config == null ? null : config.getUrlByKey(key);
    }
}
