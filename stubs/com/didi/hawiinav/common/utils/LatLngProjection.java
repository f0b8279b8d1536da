// Stands in for the navigation SDK's LatLngProjection (com.didi.hawiinav.common.utils): a position
// as the route service's x,y, longitude and latitude in millionths of a degree.
package com.didi.hawiinav.common.utils;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

public final class LatLngProjection {

    public static Point toPoint(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * 1e6), (int) Math.round(latLng.latitude * 1e6));
    }
}
