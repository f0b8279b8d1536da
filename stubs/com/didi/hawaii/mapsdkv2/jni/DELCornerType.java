// Stands in for the map engine's enlarge-view corner flags (com.didi.hawaii.mapsdkv2.jni): left and
// right bottom corners.
package com.didi.hawaii.mapsdkv2.jni;

public final class DELCornerType {
    public static final int ELB = 1;
    public static final int ERB = 2;
}
