/*
 * Resolves AppInfo from the service registry on each call, with no caching, so a later
 * registration is picked up.
 */
package com.didi.sdk.business.api;

import common.spi.ServiceRegistry;

/**
 * Hands out the AppInfo implementation that the service registry finds.
 */
public final class AppInfoHolder {

    public static AppInfo get() {
        return ServiceRegistry.getInstance().getService(AppInfo.class);
    }
}
