package routedata;

/**
 * A tag (camera or event) on a route.
 */
public class RouteTag {
}
