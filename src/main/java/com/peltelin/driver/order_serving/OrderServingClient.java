package com.peltelin.driver.order_serving;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Entry to the order in service.
 */
public final class OrderServingClient {

    /** The current serving order, or null when none. */
    public static NOrderInfo getOrderInfo() {
        return OrderCache.getInstance().getCurrentOrder();
    }
}
