// Stands in for the map engine's enlarge-view styles (com.didi.hawaii.mapsdkv2.jni).
package com.didi.hawaii.mapsdkv2.jni;

public final class DELStyle {
    public static final int DELStyle_Day = 0;
    public static final int DELStyle_Night = 1;
}
