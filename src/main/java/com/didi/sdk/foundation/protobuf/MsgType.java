/*
 * A proto enum of push message types keyed by wire number, which getValue returns.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * The push connection's message types.
 */
public enum MsgType implements ProtoEnum {
    /** An app push message: a PushMsg envelope whose payload's push message type tells its kind. */
    kMsgTypeAppPushMessageReq(0x0100);

    /**
     * 0x0100 is 256; matching must go by getValue, not by ordinal.
     */
    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
