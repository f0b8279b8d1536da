package navigation;

/**
 * An offset along a route.
 */
public class RouteOffset {
}
