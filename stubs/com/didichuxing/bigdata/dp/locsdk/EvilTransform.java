// Stands in for the location SDK's coordinate helper (com.didichuxing.bigdata.dp.locsdk): the
// great-circle distance between two points.
package com.didichuxing.bigdata.dp.locsdk;

public final class EvilTransform {

    private static final double EARTH_RADIUS_M = 6371000.0;

    private EvilTransform() {
    }

    /** Metres between two points given in degrees (haversine). */
    public static double distance(double latA, double lngA, double latB, double lngB) {
        double dLat = Math.toRadians(latB - latA);
        double dLng = Math.toRadians(lngB - lngA);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latA)) * Math.cos(Math.toRadians(latB)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
