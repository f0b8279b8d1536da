/*
 * Mutable holder of one route's state, ETA, traffic, limits, lanes, tolls and raw bytes, passed to
 * NavigationCallback.onRouteUpdated.
 */
package navigation;

public class RouteSnapshot {
    public long updateTime;
    public String routeId;
    public int etaSeconds;
    public String routeTag;
    public int segmentIndex;
    public String destinationName;
    public int status;
    public int trafficLevel;
    public long timestamp;
    public long startTime;
    public int cameraCount;
    public int speedLimit;
    public int laneCount;
    public boolean hasTolls;
    public int turnType;
    public byte[] extraBytes;
}
