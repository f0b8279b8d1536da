/*
 * Stores one order id in private SharedPreferences and compares it with OrderCache's current
 * order. The reminder flag therefore belongs to a single order and reads false once another order
 * becomes current. Both methods read the current order at call time, and this object caches
 * nothing.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppProvider;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * What the serving pages remember: the order whose near-destination reminder was shown.
 */
public final class ServingPreference {

    public static final String PREFS_NAME = "hh_serving";
    public static final String KEY_ARRIVAL_REMIND_OID = "arrival_remind_oid";

    private static final ServingPreference INSTANCE = new ServingPreference();

    public static ServingPreference getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppProvider.getInstance().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether the reminder was shown for the current order. */
    public boolean isArrivalRemindShown() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // Example: with A stored and B as the current order, this gives false. No current order,
        // or one with a null id, also gives false.
        return order != null && order.mOrderId != null
                && order.mOrderId.equals(prefs().getString(KEY_ARRIVAL_REMIND_OID, null));
    }

    /** Marks (or unmarks) the reminder as shown for the current order. */
    public void setArrivalRemindShown(boolean shown) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // Unmarking, or marking with no current order, writes null, which SharedPreferences treats
        // as removing the key. apply writes asynchronously.
        prefs().edit().putString(KEY_ARRIVAL_REMIND_OID, shown && order != null ? order.mOrderId : null).apply();
    }
}
