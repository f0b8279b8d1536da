// Stands in for the push SDK's binary message (com.didi.sdk.protobuf.BinaryMsg), a Wire message with
// no field that the app reads.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;

public final class BinaryMsg extends Message {

    private BinaryMsg(Builder builder) {
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<BinaryMsg> {
        @Override
        public BinaryMsg build() {
            return new BinaryMsg(this);
        }
    }
}
