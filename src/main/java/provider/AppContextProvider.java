/*
 * Gives the host app's routes into other modules, starting with order pages.
 */
package provider;

import android.os.Bundle;

import common.spi.ServiceRegistry;

/**
 * The host app's routes into other modules; the implementation is found through the service
 * registry.
 */
public interface AppContextProvider {

    /**
     * Asks ServiceRegistry on every call rather than caching the implementation.
     */
    static AppContextProvider getInstance() {
        return ServiceRegistry.getInstance().getService(AppContextProvider.class);
    }

    OrderRouter getOrderRouter();

    /** Opens order pages. */
    interface OrderRouter {
        void openOrderDetail(String orderId, String oid, boolean fromMsg, Bundle extras);
    }
}
