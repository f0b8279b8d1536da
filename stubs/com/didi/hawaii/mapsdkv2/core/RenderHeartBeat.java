// Stands in for the map engine's render heartbeat (com.didi.hawaii.mapsdkv2.core), which asks its
// requester for frames: here for each frame requested while it is started and not paused or shut
// down, with no timer of its own.
package com.didi.hawaii.mapsdkv2.core;

public abstract class RenderHeartBeat {

    protected final RenderRequester requester;
    public int fps;
    public boolean started;
    public boolean paused;
    public boolean shutDown;

    protected RenderHeartBeat(RenderRequester requester) {
        this.requester = requester;
    }

    public void start(int framesPerSecond) {
        fps = framesPerSecond;
        started = true;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void shutDown() {
        shutDown = true;
    }

    public void requestFrames(int count) {
        if (!started || paused || shutDown) {
            return;
        }
        for (int i = 0; i < count; i++) {
            requester.onRequestRender();
        }
    }
}
