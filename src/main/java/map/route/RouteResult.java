/*
 * Read contract for a computed route: identity, name, summary, validity, camera count, way points,
 * road names, traffic levels, route and path points, segments, total time, per-segment distance
 * and end points. RouteDelegate wraps it and adds null handling.
 */
package map.route;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.NaviRoute;

import java.util.List;

public interface RouteResult {

    boolean isHighSpeed();

    String getRouteId();

    String getRouteName();

    String getSummary();

    boolean isValid();

    int getCameraCount();

    List<RoutePoint> getWayPoints();

    List<String> getRoadNames();

    List<Integer> getTrafficLevels();

    List<LatLng> getRoutePoints();

    NaviRoute.Segment[] getSegments();

    int getTime();

    /**
     * Takes a segment index; this contract does not say how out-of-range values are handled.
     */
    int getSegmentDistance(int index);

    LatLng getStartPoint();

    LatLng getEndPoint();

    List<LatLng> getPathPoints();
}
