// Stands in for the map SDK's RenderSurfaceHost (com.didi.hawaii.mapsdkv2): its surface callbacks.
package com.didi.hawaii.mapsdkv2;

public class RenderSurfaceHost {

    public interface SurfaceCallback {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();

        void onRenderStopped();

        void onPause();

        void onResume();
    }
}
