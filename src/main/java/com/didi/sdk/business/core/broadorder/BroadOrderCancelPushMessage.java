/*
 * Parses a push of type 1002 into a BroadOrderResultCancelled with Gson and hands it to the
 * BroadOrderManager cache.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.google.gson.Gson;

import app.push2.PushMessage;

/**
 * The push that an order was cancelled or taken by another driver, as JSON.
 */
public class BroadOrderCancelPushMessage implements PushMessage {

    public static final int MSG_TYPE = 1002;

    @Override
    public void handleMsg(String msg) {
        // Gson returns null for a null or empty message, which is then ignored; malformed JSON
        // throws JsonSyntaxException to the caller.
        BroadOrderResultCancelled cancelled = new Gson().fromJson(msg, BroadOrderResultCancelled.class);
        if (cancelled != null) {
            BroadOrderManager.getInstance().getCache().postResultCanceledFromPush(cancelled);
        }
    }

    @Override
    public int getMsgType() {
        return MSG_TYPE;
    }
}
