/*
 * x is longitude and y latitude, each times 1e6 as an int: 116.4 degrees east becomes x =
 * 116400000.
 */
package geo;

import android.graphics.Point;

import com.didi.map.core.point.GeoPoint;

/**
 * A GeoPoint as the route service's x,y: longitude and latitude in millionths of a degree.
 */
public final class GeoPointProjection {

    public static Point toPoint(GeoPoint geoPoint) {
        return new Point(geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6());
    }
}
