// Stands in for the push SDK's message envelope (com.didi.sdk.protobuf.PushMsg), a Wire message: its
// push id, the push message type of the payload, and the payload.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * The Builder copies all three fields from a message (none from null), and build passes the
 * builder's fields to the public constructor and then records the builder with setBuilder.
 */
public final class PushMsg extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long p_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString payload;

    public PushMsg(Long p_id, Integer type, ByteString payload) {
        this.p_id = p_id;
        this.type = type;
        this.payload = payload;
    }

    private PushMsg(Builder builder) {
        this(builder.p_id, builder.type, builder.payload);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public Long p_id;
        public Integer type;
        public ByteString payload;

        public Builder() {
        }

        public Builder(PushMsg message) {
            super(message);
            if (message == null) return;
            this.p_id = message.p_id;
            this.type = message.type;
            this.payload = message.payload;
        }

        public Builder p_id(Long p_id) {
            this.p_id = p_id;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public PushMsg build() {
            return new PushMsg(this);
        }
    }
}
