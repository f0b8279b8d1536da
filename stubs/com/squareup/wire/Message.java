// Stands in for Wire 1.x's Message (com.squareup.wire): a protobuf message whose @ProtoField
// fields are written in the protobuf wire format by toByteArray and read back by Wire.parseFrom.
package com.squareup.wire;

public abstract class Message {

    public final byte[] toByteArray() {
        return WireCodec.encode(this);
    }
}
