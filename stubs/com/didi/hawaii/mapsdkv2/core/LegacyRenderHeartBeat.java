// Stands in for the map engine's legacy render heartbeat (com.didi.hawaii.mapsdkv2.core).
package com.didi.hawaii.mapsdkv2.core;

public class LegacyRenderHeartBeat extends RenderHeartBeat {

    public LegacyRenderHeartBeat(RenderRequester requester) {
        super(requester);
    }
}
