// Stands in for the map router SDK's pass point (com.didichuxing.map.maprouter.sdk.base): a stopover
// on the route, its name, POI id, address, position (sixzserdimz) and id (sixfunrtwxb).
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class sixoxpdvi_2 {

    public final String name;
    public final String poiId;
    public final String address;
    public final LatLng sixzserdimz;
    public final String sixfunrtwxb;

    public sixoxpdvi_2(String name, String poiId, String address, LatLng latLng, String id) {
        this.name = name;
        this.poiId = poiId;
        this.address = address;
        this.sixzserdimz = latLng;
        this.sixfunrtwxb = id;
    }

    @Override
    public String toString() {
        return sixfunrtwxb + " " + name + " " + sixzserdimz;
    }
}
