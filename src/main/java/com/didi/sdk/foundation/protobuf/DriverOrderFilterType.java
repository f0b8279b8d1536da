/*
 * A proto enum whose getValue gives the wire number; its one reason carries value 1.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Why an order is filtered out of the driver's dispatch.
 */
public enum DriverOrderFilterType implements ProtoEnum {
    /** Assigned to, or taken by, another driver. */
    DriverOrderFilterType_AssignOtherStrived(1);

    /**
     * The wire number is fixed per constant and independent of the ordinal: ordinal 0 here maps to
     * 1.
     */
    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
