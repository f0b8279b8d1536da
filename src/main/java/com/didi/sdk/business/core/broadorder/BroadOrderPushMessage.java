/*
 * Handles a broad-order push: the JSON message is turned into a BroadOrder by Gson and passed to
 * BroadOrderManager.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.google.gson.Gson;

import app.push2.PushMessage;

/**
 * The broad-order push (a common push): an order for the driver, as JSON.
 */
public class BroadOrderPushMessage implements PushMessage {

    public static final int MSG_TYPE = 1001;

    @Override
    public void handleMsg(String msg) {
        BroadOrder order = new Gson().fromJson(msg, BroadOrder.class);
        // A message that yields no order, or an order without an oid, is dropped, so the manager
        // only ever receives orders that have an id.
        if (order != null && order.mOid != null) {
            BroadOrderManager.getInstance().onBroadOrder(order);
        }
    }

    @Override
    public int getMsgType() {
        return MSG_TYPE;
    }
}
