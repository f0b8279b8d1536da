/*
 * Declares the single entry point that opens the order selector. getInstance asks the service
 * registry on every call, so callers get whatever implementation is registered there and never
 * reference the implementing class.
 */
package com.didi.sdk.business.core.orderselector.api;

import android.app.Activity;

import common.spi.ServiceRegistry;

/**
 * Opens the order selector; the implementation is found through the service registry.
 */
public interface OrderSelectorApi {

    static OrderSelectorApi getInstance() {
        return ServiceRegistry.getInstance().getService(OrderSelectorApi.class);
    }

    void showOrderSelector(Activity activity);
}
