// Stands in for Wire 1.x's ProtoEnum (com.squareup.wire): an enum constant with its protobuf number.
package com.squareup.wire;

public interface ProtoEnum {
    int getValue();
}
