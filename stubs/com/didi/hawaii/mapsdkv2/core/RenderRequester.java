// Stands in for the map engine's RenderRequester (com.didi.hawaii.mapsdkv2.core): asked for a frame.
package com.didi.hawaii.mapsdkv2.core;

public interface RenderRequester {
    void onRequestRender();
}
