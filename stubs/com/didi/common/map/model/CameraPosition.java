// Stands in for the common map SDK's CameraPosition (com.didi.common.map.model): the camera's
// target and zoom level.
package com.didi.common.map.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
