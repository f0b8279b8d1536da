package routemodel;

/**
 * Extra data of a route.
 */
public class RouteExtra {
}
