// Stands in for the map SDK's protobuf message PersistentConnMsg (com.didi.map.sdk.proto.driver): a
// message on the persistent (push) connection, its type and its bytes, a Wire message.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PersistentConnMsg extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final Type type;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString msg;

    private PersistentConnMsg(Builder builder) {
        type = builder.type;
        msg = builder.msg;
        setBuilder(builder);
    }

    public enum Type implements ProtoEnum {
        ReportDrvStatus(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PersistentConnMsg)) return false;
        PersistentConnMsg o = (PersistentConnMsg) other;
        return equals(type, o.type) && equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        // The hash is worked out again on every call, whereas Wire's generated hashCode keeps the
        // result in the message's transient hashCode field.
        return (type != null ? type.hashCode() : 0) * 37 + (msg != null ? msg.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<PersistentConnMsg> {
        public Type type;
        public ByteString msg;

        public Builder() {
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder msg(ByteString msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public PersistentConnMsg build() {
            return new PersistentConnMsg(this);
        }
    }
}
