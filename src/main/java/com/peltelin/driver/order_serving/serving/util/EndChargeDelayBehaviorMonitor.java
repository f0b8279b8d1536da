/*
 * Reports once per order in each process that the driver lingered near the destination before
 * ending the charge. obtain checks the policy toggle, the distance and the set of reported orders;
 * report then adds the order id to that shared set and sends the event. Callers use obtain and
 * then report, and a null from obtain means there is nothing to send.
 */
package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.api.EventTracker;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import driverconfig.DriverEntryKeys;

/**
 * Watches for a driver who is near the destination and has not yet ended the charge: the first
 * time an order comes within the end-charge policy's distance (metres; the toggle's "distance"
 * parameter), the behaviour is reported once for that order.
 */
public final class EndChargeDelayBehaviorMonitor {

    public static final String EVENT = "hh_endcharge_delay_behavior";
    public static final int DEFAULT_DISTANCE = 100;

    /**
     * Shared by all instances and threads, with ids kept for the life of the process, so an order
     * that has been reported is never reported again.
     */
    private static final Set<String> REPORTED = ConcurrentHashMap.newKeySet();

    private final NOrderInfo order;
    private final int distance;

    private EndChargeDelayBehaviorMonitor(NOrderInfo order, int distance) {
        this.order = order;
        this.distance = distance;
    }

    /** A monitor to report with, or null when there is nothing to report for the order. */
    public static EndChargeDelayBehaviorMonitor obtain(NOrderInfo order, int distance) {
        IToggle policy = Apollo.sixjwfwrjtil(DriverEntryKeys.GOING_ENDCHARGE_POLICY);
        if (order == null || order.mOrderId == null || policy == null || !policy.sixydjlkwu()) {
            return null;
        }
        Object limit = policy.sixypkip().sixowfuhcf("distance", (Object) DEFAULT_DISTANCE);
        // A distance parameter that is not a number falls back to 100 metres.
        int limitMetres = limit instanceof Number ? ((Number) limit).intValue() : DEFAULT_DISTANCE;
        // The distance has to be within 1 and the limit; with a limit of 100, a distance of 0 or
        // 101 is skipped and 100 is reported.
        if (distance <= 0 || distance > limitMetres || REPORTED.contains(order.mOrderId)) {
            return null;
        }
        return new EndChargeDelayBehaviorMonitor(order, distance);
    }

    public void report() {
        // add is atomic, so if two monitors for the same order both pass obtain, only the first
        // report sends the event.
        if (!REPORTED.add(order.mOrderId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("oid", order.mOrderId);
        params.put("distance", distance);
        EventTracker.getInstance().trackEvent(EVENT, params);
    }
}
