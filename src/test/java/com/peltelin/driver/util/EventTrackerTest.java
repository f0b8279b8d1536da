/*
 * Checks that the app's tracker passes events on to the SDK tracker with common parameters merged
 * in: car level from the user session, order id and status from the cached order, and the app
 * version code. Values the caller supplies win over the common ones. With no cached order, the
 * order fields hold the string "null".
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.didi.sdk.business.api.UserSession;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    /**
     * Returns the newest recorded SDK event, which is the one produced by the tracking call just
     * before it.
     */
    static com.didi.sdk.business.api.EventTracker.Event last() {
        List<com.didi.sdk.business.api.EventTracker.Event> events =
                com.didi.sdk.business.api.EventTracker.getInstance().getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void trackEventAddsCommonParamsWithoutOverridingGivenOnes() {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, 0).edit()
                .putString(UserSession.KEY_CAR_LEVEL, "comfort").commit();
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 3;
        // The order cache is a shared singleton, so the finally block empties it again for later
        // tests.
        OrderCache.getInstance().setOrders(List.of(order));
        try {
            Map<String, Object> given = new HashMap<>();
            given.put("order_id", "given");
            EventTracker.trackEventWithLabel("hh_a", "lbl", given);
            com.didi.sdk.business.api.EventTracker.Event a = last();
            assertEquals("hh_a", a.name);
            assertEquals("lbl", a.label);
            assertEquals("given", a.params.get("order_id"));
            assertEquals("comfort", a.params.get("car_level"));
            assertEquals(3, a.params.get("order_status"));
            assertEquals(1, a.params.get("app_vcode"));

            EventTracker.trackEvent("hh_b");
            assertNull(last().label);
            assertEquals("o1", last().params.get("order_id"));

            given.clear();
            // A caller key spelled orderid still counts as a supplied order id, so the common
            // order_id is not added at all.
            given.put("orderid", "x");
            EventTracker.trackEventWithAttrs("hh_c", given);
            assertFalse(last().params.containsKey("order_id"));
        } finally {
            OrderCache.getInstance().setOrders(null);
        }
        EventTracker.trackEvent("hh_d");
        // Missing order values become the text "null", not absent keys or Java null.
        assertEquals("null", last().params.get("order_id"));
        assertEquals("null", last().params.get("order_status"));
    }
}
