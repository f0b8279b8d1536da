// Stands in for the common map SDK's Map (com.didi.common.map), a renderer's map object: it keeps
// its vendor and camera target and tells its vendor listeners when the vendor changes.
package com.didi.common.map;

import com.didi.common.map.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Map {

    public interface OnMapVendorChangeListener {
        void onMapVendorChanged(MapVendor mapVendor);
    }

    private final List<OnMapVendorChangeListener> vendorListeners = new CopyOnWriteArrayList<>();
    private MapVendor vendor;
    private LatLng cameraTarget;

    public Map(MapVendor vendor) {
        this.vendor = vendor;
    }

    public MapVendor getMapVendor() {
        return vendor;
    }

    public void setMapVendor(MapVendor mapVendor) {
        vendor = mapVendor;
        for (OnMapVendorChangeListener listener : vendorListeners) {
            listener.onMapVendorChanged(mapVendor);
        }
    }

    public void addOnMapVendorChangeListener(OnMapVendorChangeListener listener) {
        vendorListeners.add(listener);
    }

    public void animateCamera(LatLng target) {
        cameraTarget = target;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    private android.view.View mapView;
    private com.didi.common.map.model.MapPadding padding = new com.didi.common.map.model.MapPadding(0, 0, 0, 0);
    private float zoom = -1;
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;

    /** The view the map draws in, as its host set it. */
    public android.view.View getMapView() {
        return mapView;
    }

    public void setMapView(android.view.View view) {
        mapView = view;
    }

    public com.didi.common.map.model.MapPadding getPadding() {
        return padding;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new com.didi.common.map.model.MapPadding(left, top, right, bottom);
    }

    /** The camera once it has been moved somewhere, else null. */
    public com.didi.common.map.model.CameraPosition getCameraPosition() {
        return cameraTarget == null ? null : new com.didi.common.map.model.CameraPosition(cameraTarget, zoom);
    }

    public void animateCamera(LatLng target, float zoomLevel) {
        cameraTarget = target;
        zoom = zoomLevel;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
