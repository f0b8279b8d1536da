package routedata;

/**
 * One road of a route guide.
 */
public class RoadSegment {
}
