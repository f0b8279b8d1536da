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
}
