/*
 * Contract to request a route from a location to an end point through a list of intermediate
 * points, plus cancel, status lookup and close.
 */
package navi.route;

import navigation.NavLocation;
import navigation.RouteEventListener;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public interface RouteService {

    com.didi.navi.outer.json.sixypkip_2 requestRoute(NavLocation naviLocation,
                                          LatLng endPoint,List<LatLng> wallPoints, RouteInfo spectator);


    void cancel();


    RouteEventListener getStatus();


    void close();



}
