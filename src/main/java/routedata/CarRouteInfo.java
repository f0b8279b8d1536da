package routedata;

/**
 * The speed cameras and other car details of a route.
 */
public class CarRouteInfo {
}
