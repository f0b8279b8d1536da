/*
 * Compares doubles within a fixed tolerance.
 */
package logging;

/**
 * Number comparisons.
 */
public final class NumberUtils {

    public static final double EPSILON = 1e-6;

    /** Whether the two differ by less than EPSILON. */
    public static boolean isEqual(double a, double b) {
        // 0.1+0.2 and 0.3 differ by about 5.6e-17, so they count as equal.
        return Math.abs(a - b) < EPSILON;
    }
}
