/*
 * Implementations supply a route's point list and its way-point descriptors when the route asks
 * for them.
 */
package navigation;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

/**
 * Set on a route to stand in for its own points and way points.
 */
public interface RouteEventListener {
    List<LatLng> getRoutePoints();

    List<NavigationNodeDescriptor> getWayPoints();
}
