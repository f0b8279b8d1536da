// Stands in for the map router SDK's route point (com.didichuxing.map.maprouter.sdk.base): a
// position with its name and POI id, as a contract's start or end point.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class sixpbmoz_2 {

    public final LatLng latLng;
    public final String name;
    public final String poiId;

    public sixpbmoz_2(LatLng latLng, String name, String poiId) {
        this.latLng = latLng;
        this.name = name;
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        return name + " " + latLng + " " + poiId;
    }
}
