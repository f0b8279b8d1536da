/*
 * Public fields that callers fill; points left unset stay null, and type and scale stay 0.
 */
package nav;

import com.didi.map.core.point.GeoPoint;

import app.navigation.Landmark;

/**
 * A pass point of a route request. A node of type 1 may carry a bounding box (its two corners) and
 * a scale.
 */
public class PassNode {
    public Landmark landmark;
    public int type;
    public GeoPoint startGeoPoint;
    public GeoPoint endGeoPoint;
    public int scale;
}
