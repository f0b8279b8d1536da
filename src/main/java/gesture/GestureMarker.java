package gesture;

/**
 * Empty type with no members; only the type itself is used.
 */
public final class GestureMarker {

}
