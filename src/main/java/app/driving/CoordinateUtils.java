/*
 * Range-checks a coordinate pair given in degrees.
 */
package app.driving;

/**
 * Checks of map coordinates in degrees.
 */
public final class CoordinateUtils {

    /** A latitude in [-90, 90] and longitude in [-180, 180], not both 0. */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        // Bounds are inclusive and (0, 0) is refused: (90, 180) and (0, 10) pass, while (0, 0) and
        // (91, 10) fail.
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && (latitude != 0 || longitude != 0);
    }
}
