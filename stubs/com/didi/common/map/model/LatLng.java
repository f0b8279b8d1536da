// Stands in for the common map SDK's LatLng (com.didi.common.map.model): a latitude and longitude
// in degrees.
package com.didi.common.map.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
