/*
 * Carries one order id, set either by the constructor or by Gson from oid, to the result
 * listeners.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of taking (striving for) an order.
 */
public class BroadOrderStriveResult {

    @SerializedName("oid")
    public String mOrderId;

    public BroadOrderStriveResult(String oid) {
        mOrderId = oid;
    }

    public String getOrderID() {
        return mOrderId;
    }
}
