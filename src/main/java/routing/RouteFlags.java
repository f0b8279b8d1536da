/*
 * Two public static strings that start empty; any code in the process may overwrite them.
 */
package routing;

/**
 * Route flags set from the route service's settings: routeCond goes into route requests, and a
 * non-empty proxyEnabled lets a route listener stand in for a route's points.
 */
public class RouteFlags {
    public static String routeCond = "";
    public static String proxyEnabled = "";
}
