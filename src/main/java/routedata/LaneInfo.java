package routedata;

/**
 * One lane of a route guide.
 */
public class LaneInfo {
}
