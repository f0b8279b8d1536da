package routedata;

/**
 * One traffic event of a route guide.
 */
public class TrafficEvent {
}
