/*
 * Asks the service registry for the dialog implementation on every call and keeps no reference of
 * its own.
 */
package com.didi.sdk.business.api;

import common.spi.ServiceRegistry;

/**
 * Hands out the DialogServiceProvider implementation that the service registry finds.
 */
public final class DialogServiceHolder {

    public static DialogServiceProvider getProvider() {
        return ServiceRegistry.getInstance().getService(DialogServiceProvider.class);
    }
}
