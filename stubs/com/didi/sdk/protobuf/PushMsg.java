// Stands in for the push SDK's message envelope (com.didi.sdk.protobuf.PushMsg): its push id, the
// push message type of the payload, and the payload.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushMsg extends Message {

    @ProtoField(tag = 1)
    public final Long p_id;

    @ProtoField(tag = 2)
    public final Integer type;

    @ProtoField(tag = 3)
    public final ByteString payload;

    public PushMsg(Long p_id, Integer type, ByteString payload) {
        this.p_id = p_id;
        this.type = type;
        this.payload = payload;
    }

    private PushMsg() {
        this(null, null, null);
    }
}
