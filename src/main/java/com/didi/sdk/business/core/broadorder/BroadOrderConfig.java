/*
 * Holds the times of the last broad-order success, strive success and PK failure, each mirrored to
 * a persistent store under its own key, plus a silent time in seconds taken from a remote toggle.
 * The record methods stamp the current wall-clock time into both memory and the store. The getters
 * read the store only while the value in memory is negative, so -1 means "not loaded yet".
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.FeatureManager;
import com.didi.sdk.business.api.Feature;
import com.didi.sdk.business.api.ToggleManager;
import com.didichuxing.apollo.sdk.IToggle;

public class BroadOrderConfig {

    public static final String LAST_BROAD_ORDER_SUCCESS_TIME = "last_broad_order_success_time";
    public static final String SILENT_TIME_TOGGLE = "kfdriver_listen_order_card_silent_time";
    public static final int DEFAULT_SILENT_TIME_SEC = 1;
    public static final String LAST_STRIVE_ORDER_SUCCESS_TIME = "last_strive_order_success_time";
    public static final String LAST_PK_FAIL_TIME = "last_pk_fail_time";

    /**
     * A fixed key with no user ID, unlike the order cache, so these times are shared across users.
     */
    public final Feature.FeatureHandle store = FeatureManager.getInstance().getFeature("BroadOrderConfig");
    public long lastStriveSuccessTime = -1;
    public long lastBroadOrderSuccessTime = -1;
    public long lastPkFailTime = -1;
    public int silentTimeSec = DEFAULT_SILENT_TIME_SEC;

    public BroadOrderConfig() {
        // silentTimeSec stays at 1 until the toggle delivers a value.
        ToggleManager.getInstance().subscribe(SILENT_TIME_TOGGLE, toggle -> onSilentToggleChanged(toggle));
    }

    public final void onSilentToggleChanged(IToggle toggle) {
        // If the "silent_time" parameter is absent, the value falls back to 1 second.
        silentTimeSec = toggle.getExperiment().getParamInt("silent_time", DEFAULT_SILENT_TIME_SEC);
    }

    public long getSilentTimeMillis() {
        // Uses a long multiply, so 3 seconds gives 3000 ms.
        return silentTimeSec * 1000L;
    }

    /**
     * Writes -1 into the store, so the next getter reloads -1 and returns -1.
     */
    public void reset() {
        lastBroadOrderSuccessTime = -1;
        // lastStriveSuccessTime is not reset here.
        store.putLong(LAST_BROAD_ORDER_SUCCESS_TIME, lastBroadOrderSuccessTime);
        lastPkFailTime = -1;
        store.putLong(LAST_PK_FAIL_TIME, lastPkFailTime);
    }

    public void recordStriveSuccess() {
        lastStriveSuccessTime = System.currentTimeMillis();
        store.putLong(LAST_STRIVE_ORDER_SUCCESS_TIME, lastStriveSuccessTime);
    }

    public void recordPkFail() {
        lastPkFailTime = System.currentTimeMillis();
        store.putLong(LAST_PK_FAIL_TIME, lastPkFailTime);
    }

    public void recordBroadSuccess() {
        lastBroadOrderSuccessTime = System.currentTimeMillis();
        store.putLong(LAST_BROAD_ORDER_SUCCESS_TIME, lastBroadOrderSuccessTime);
    }

    public long getLastBroadOrderSuccessTime() {
        if (lastBroadOrderSuccessTime < 0) {
            lastBroadOrderSuccessTime = store.getLong(LAST_BROAD_ORDER_SUCCESS_TIME, -1);
        }
        return lastBroadOrderSuccessTime;
    }

    /**
     * Defaults to 0 rather than -1. A value that was never recorded is therefore cached as 0, and
     * later calls skip the store read.
     */
    public long getLastStriveSuccessTime() {
        if (lastStriveSuccessTime < 0) {
            lastStriveSuccessTime = store.getLong(LAST_STRIVE_ORDER_SUCCESS_TIME, 0L);
        }
        return lastStriveSuccessTime;
    }

    public long getLastPkFailTime() {
        if (lastPkFailTime < 0) {
            lastPkFailTime = store.getLong(LAST_PK_FAIL_TIME, -1);
        }
        return lastPkFailTime;
    }
}
