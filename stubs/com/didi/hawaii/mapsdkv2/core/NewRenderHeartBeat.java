// Stands in for the map engine's new render heartbeat (com.didi.hawaii.mapsdkv2.core).
package com.didi.hawaii.mapsdkv2.core;

public class NewRenderHeartBeat extends RenderHeartBeat {

    public NewRenderHeartBeat(RenderRequester requester) {
        super(requester);
    }
}
