package navigation;

/**
 * A camera or photo point reported along a route.
 */
public class RouteListener {
}
