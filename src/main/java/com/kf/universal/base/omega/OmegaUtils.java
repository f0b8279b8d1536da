/*
 * Sends analytics events and, when OrderStore holds pay params, merges the current order's
 * identifiers into each event's parameters before passing them to the tracking SDK.
 */
package com.kf.universal.base.omega;

import androidx.annotation.Nullable;

import com.didichuxing.omega.sdk.Omega;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class OmegaUtils {

    public static void trackOrderEvent(String eventId, @Nullable Map<String, Object> params) {
        UniversalPayParams param = OrderStore.INSTANCE.getPayParams();
        if (param != null) {
            // A null map is replaced only when pay params exist; otherwise null goes to the
            // tracker unchanged.
            if (params == null) {
                params = new HashMap<String, Object>();
            }
            // put overwrites any caller value under these keys, and it writes into the map the
            // caller passed in.
            params.put(OmegaConstant.EventKey.businessId, param.bid);
            params.put(OmegaConstant.EventKey.orderId, param.oid);
            params.put(OmegaConstant.EventKey.orderStatus, param.orderStatus);
            params.put(OmegaConstant.EventKey.carLevel, param.carLevel);
            // source: 订单来源, 预付订单固定为 1
            params.put(OmegaConstant.EventKey.source, param.isPrepay ? 1 : param.source);
        }

        Omega.trackEvent(eventId, params);
    }

    public static void trackEvent(String eventId) {
        trackOrderEvent(eventId, null);
    }
}
