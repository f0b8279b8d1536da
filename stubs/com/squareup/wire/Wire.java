// Stands in for Wire 1.x's Wire (com.squareup.wire): parses protobuf bytes into a Message class
// (fields by their @ProtoField tags; the class needs a no-argument constructor), and get() for
// defaults. Extensions are taken and not used.
package com.squareup.wire;

import java.io.IOException;

public final class Wire {

    public Wire(Class<?>... extensions) {
    }

    public <M extends Message> M parseFrom(byte[] bytes, Class<M> messageClass) throws IOException {
        return WireCodec.decode(bytes, messageClass);
    }

    public static <T> T get(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
