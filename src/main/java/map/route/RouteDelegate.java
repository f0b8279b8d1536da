/*
 * Null-tolerant facade over a RouteResult: each accessor forwards to the wrapped result, or
 * returns a neutral value when no result is held. The neutral value is null for objects and lists,
 * 0 for ints and false for booleans. Callers therefore cannot tell a missing result from a real
 * zero, empty or false answer.
 */
package map.route;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.NaviRoute;

import java.util.List;

public class RouteDelegate {

    /**
     * May be null. It is public and not final, so it can be swapped after construction and later
     * calls read the new value.
     */
    public RouteResult result;

    public RouteDelegate(RouteResult result) {
        this.result = result;
    }

    public LatLng getStartPoint() {
        if (result == null)
            return null;
        return result.getStartPoint();
    }

    public boolean isValid() {
        if (result == null)
            return false;
        return result.isValid();
    }

    /**
     * Returns 0 with no result, the same as a real zero-length segment; the index is passed
     * through without a range check here.
     */
    public int getSegmentDistance(int index) {
        if (result == null)
            return 0;
        return result.getSegmentDistance(index);
    }

    public List<LatLng> getRoutePoints() {
        if (result == null)
            return null;
        return result.getRoutePoints();
    }

    public List<Integer> getTrafficLevels() {
        if (result == null)
            return null;
        return result.getTrafficLevels();
    }

    /**
     * Exposes RouteResult.getTime under the name duration.
     */
    public int getDuration() {
        if (result == null)
            return 0;
        return result.getTime();
    }

    public List<RoutePoint> getWayPoints() {
        if (result == null)
            return null;
        return result.getWayPoints();
    }

    public boolean isHighSpeed() {
        if (result == null)
            return false;
        return result.isHighSpeed();
    }

    public LatLng getEndPoint() {
        if (result == null)
            return null;
        return result.getEndPoint();
    }

    public String getSummary() {
        if (result == null)
            return null;
        return result.getSummary();
    }

    public String getRouteId() {
        if (result == null)
            return null;
        return result.getRouteId();
    }

    /**
     * Separate from getRoutePoints; each forwards to its own RouteResult method.
     */
    public List<LatLng> getPathPoints() {
        if (result == null)
            return null;
        return result.getPathPoints();
    }

    public int getCameraCount() {
        if (result == null)
            return 0;
        return result.getCameraCount();
    }

    public String getRouteName() {
        if (result == null)
            return null;
        return result.getRouteName();
    }

    /**
     * Returns the raw field with no guard, so it may be null.
     */
    public RouteResult getResult() {
        return result;
    }

    public NaviRoute.Segment[] getSegments() {
        if (result == null)
            return null;
        return result.getSegments();
    }

    public List<String> getRoadNames() {
        if (result == null)
            return null;
        return result.getRoadNames();
    }
}
