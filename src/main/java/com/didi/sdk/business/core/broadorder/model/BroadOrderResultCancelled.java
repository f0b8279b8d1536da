/*
 * Gson fills mOrderId from the push's oid key.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order cancelled (or taken by another driver), as its push tells.
 */
public class BroadOrderResultCancelled {
    @SerializedName("oid")
    public String mOrderId;
}
