/*
 * Extends the base order with the route names, how and when the order arrived, and its dispatch
 * flags, all read from JSON by Gson.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.annotations.SerializedName;

/**
 * A broadcast order as the driver sees it: where from and to, and how it reached the driver.
 */
public class BroadOrder extends BaseBroadOrder {

    @SerializedName("from_name")
    public String mFromName;
    @SerializedName("to_name")
    public String mToName;
    /** How the order was pulled (push or list). */
    @SerializedName("pull_type")
    public int mPullType;
    /** When the driver's app received it (ms). */
    public long receiveTime;
    /** Whether it is served after the driver's current order. */
    @SerializedName("is_serial")
    public boolean mIsSerial;
    /** Broadcast again by the server after a restart; only these are kept on disk. */
    @SerializedName("is_auto_broad_order")
    public boolean isAutoBroadOrder;
    public boolean isRecoveryFromCache;
    /** How the order is dispatched (instant, reserved, ...). */
    @SerializedName("dispatch_type")
    public int mDispatchType;
}
