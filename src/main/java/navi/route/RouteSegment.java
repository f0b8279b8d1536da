/*
 * Plain record of a segment's type, two positions, distance and duration; index and sequence start
 * at zero.
 */
package navi.route;

import com.didi.map.outer.model.LatLng;

public class RouteSegment {

    public int type;
    public LatLng position;
    public LatLng location;
    public int distance;

    public int index = 0;


    public int  sequence = 0;

    public int duration;
}
