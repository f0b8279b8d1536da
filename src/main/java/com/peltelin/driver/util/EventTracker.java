/*
 * Sends analytics events through TrackApi after adding attributes shared by every event: the car
 * level from UserSession, the current order's status and id from OrderServingClient, and the app
 * version code. The public entry points form a chain: trackEvent calls trackEventWithAttrs, which
 * calls trackEventWithLabel. That last method runs addCommonParams and then hands the result to
 * TrackApi.trackEvent.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.api.UserSession;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class EventTracker {
    /**
     * If getOrderInfo throws, the stack trace is printed and a blank NOrderInfo is returned. The
     * result is null only when getOrderInfo itself returns null.
     */
    public static NOrderInfo getCurrentOrderInfo() {
        NOrderInfo currentOrderInfo = new NOrderInfo();
        try {
            currentOrderInfo = OrderServingClient.getOrderInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentOrderInfo;
    }

    /**
     * Writes into the caller's map and returns that same map, so it must be mutable. A key the
     * caller already set keeps its value.
     */
    public static Map<String, Object> addCommonParams(@NotNull Map<String, Object> map) {
        if (!map.containsKey("car_level")) {
            map.put("car_level", UserSession.getInstance().getCarLevel());
        }
        if (!map.containsKey("order_status")) {
            // The value is a boxed Integer when an order object exists and the string "null"
            // otherwise, so consumers see mixed types for this key.
            map.put("order_status", getCurrentOrderInfo() != null ? Integer.valueOf(getCurrentOrderInfo().mStatus) : "null");
        }
        // An existing "orderid" key also suppresses "order_id", so the two spellings are never
        // both added.
        if (!map.containsKey("order_id") && !map.containsKey("orderid")) {
            map.put("order_id", (getCurrentOrderInfo() == null || getCurrentOrderInfo().mOrderId == null) ? "null" : getCurrentOrderInfo().mOrderId);
        }
        if (!map.containsKey("app_vcode")) {
            map.put("app_vcode", HHDriverApplication.getApplicationContext().getVersionCode());
        }
        return map;
    }

    public static void trackEventWithLabel(@NotNull String str, String str2, Map<String, Object> map) {
        // A null map is replaced by an empty HashMap, so the common attributes are sent even when
        // the caller gives none.
        if (map != null) {
            Map<String, Object> addCommonParams = addCommonParams(map);
            TrackApi.getInstance().trackEvent(str, str2, addCommonParams);
            return;
        }
        Map<String, Object> addCommonParams2 = addCommonParams(new HashMap<>());
        TrackApi.getInstance().trackEvent(str, str2, addCommonParams2);
    }

    public static void trackEvent(@NotNull String str) {
        trackEventWithAttrs(str, null);
    }

    public static void trackEventWithAttrs(@NotNull String str, Map<String, Object> map) {
        trackEventWithLabel(str, null, map);
    }
}
