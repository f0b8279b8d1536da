/*
 * A proto enum of app push kinds; getValue gives the wire number the envelope carries.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * The kinds of app push message, as the PushMsg envelope gives them.
 */
public enum PushMessageType implements ProtoEnum {
    /** A common message (CommonMsgReq), dispatched by its recommond type. */
    kPushMessageTypeCommonMsgReq(1);

    /**
     * Differs from the ordinal, which is 0, so lookups must go by getValue.
     */
    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
