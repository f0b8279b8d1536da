/*
 * A single public float, 0 until set.
 */
package navigation;

/**
 * The version of the route data a request or route was made with.
 */
public class RouteVersion {
    public float versionNumber;
}
