/*
 * Route point holder: position null, index 0 and type -1 until assigned.
 */
package map.route;

import com.didi.common.map.model.LatLng;

public class RoutePoint {

    public LatLng latLng =null;
    public int pointIndex=0;
    public int pointType =-1;
}
