/*
 * Adds the refused order's id to the common net response fields.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's answer to refusing an order.
 */
public class BroadOrderRefuseResponse extends BaseNetResponse {
    public String oid;
}
