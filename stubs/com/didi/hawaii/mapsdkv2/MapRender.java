// Stands in for the map SDK's MapRender (com.didi.hawaii.mapsdkv2), the renderer: it runs queued
// events in order on its own render thread and counts the renders asked of it; it draws nothing.
package com.didi.hawaii.mapsdkv2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import render.RenderEvent;

public class MapRender {

    private final Context context;
    private final ExecutorService renderThread = Executors.newSingleThreadExecutor();
    public final AtomicInteger renderRequests = new AtomicInteger();

    public MapRender(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void queueEvent(Runnable event) {
        renderThread.execute(event);
    }

    public void queueRenderEvent(RenderEvent event) {
        renderThread.execute(event);
    }

    public void requestRender() {
        renderRequests.incrementAndGet();
    }
}
