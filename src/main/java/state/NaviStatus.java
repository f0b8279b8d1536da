package state;

/**
 * A navigation status update.
 */
public class NaviStatus {
}
