/*
 * Mutable coordinate pair, defaulting to 0.0, with an integer index.
 */
package navigation;

public class PointInfo {
    public double latitude = 0.0;
    public double longitude = 0.0;
    public int index;
}
