package com.peltelin.driver.order_serving.serving.ordercache;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders the driver is serving now, in serving order; the first is the current one.
 */
public final class OrderCache {
    private static final OrderCache INSTANCE = new OrderCache();

    private volatile ArrayList<NOrderInfo> orders = new ArrayList<>();

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    /** A copy of the serving orders; empty when none. */
    public ArrayList<NOrderInfo> getOrders() {
        return new ArrayList<>(orders);
    }

    /** Replaces the serving orders, as the order flow receives them. */
    public void setOrders(List<NOrderInfo> list) {
        orders = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public NOrderInfo getCurrentOrder() {
        ArrayList<NOrderInfo> list = orders;
        return list.isEmpty() ? null : list.get(0);
    }

    /** The same cache, by the name Kotlin callers use. */
    public static final OrderCache instance = INSTANCE;

    public boolean isOrderCacheEmpty() {
        return orders.isEmpty();
    }
}
