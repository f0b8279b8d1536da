package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A common push message: the type its receiver registers for, and the message text.
 */
public final class CommonMsgReq extends Message {

    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;

    @ProtoField(tag = 1)
    public final Integer recommond_type;

    @ProtoField(tag = 2)
    public final String recommond_msg;

    public CommonMsgReq(Integer recommond_type, String recommond_msg) {
        this.recommond_type = recommond_type;
        this.recommond_msg = recommond_msg;
    }

    private CommonMsgReq() {
        this(null, null);
    }
}
