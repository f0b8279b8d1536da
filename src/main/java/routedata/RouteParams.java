package routedata;

/**
 * The request parameters a route guide was made with.
 */
public class RouteParams {
}
