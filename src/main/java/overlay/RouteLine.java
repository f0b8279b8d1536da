package overlay;

/**
 * One route line drawn on the map.
 */
public class RouteLine {
}
