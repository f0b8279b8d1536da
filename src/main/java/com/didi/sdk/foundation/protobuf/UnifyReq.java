package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A unified push message: its header (ids, type, business, expiry, level, media) and its JSON body.
 */
public final class UnifyReq extends Message {

    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_BUSINESS_ID = 0;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;

    @ProtoField(tag = 1)
    public Integer id;
    @ProtoField(tag = 2)
    public String msg_id;
    @ProtoField(tag = 3)
    public String msg_type;
    @ProtoField(tag = 4)
    public Integer business_id;
    @ProtoField(tag = 5)
    public Integer expire_time;
    @ProtoField(tag = 6)
    public String level;
    @ProtoField(tag = 7)
    public String media;
    @ProtoField(tag = 8)
    public String msg_body;
}
