/*
 * Plain mutable holder of per-segment route values, with public fields and no behaviour.
 */
package navigation;

public class RouteSegment {
    public int pointIndex;
    public float bearing;
    public int sequence;
    public int offset;
    public int length;
    public double distance;
    public int laneIndex;
}
