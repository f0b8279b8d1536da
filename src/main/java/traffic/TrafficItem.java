package traffic;

/**
 * One traffic status item of a route.
 */
public class TrafficItem {
}
