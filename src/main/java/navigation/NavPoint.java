package navigation;

/**
 * A point of a navigation track.
 */
public interface NavPoint {
}
