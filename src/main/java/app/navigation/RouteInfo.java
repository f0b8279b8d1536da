/*
 * Plain data about one stretch of a route: road type and name, level, length, time cost, toll,
 * speed, direction, lane, timestamp and start and end points.
 */
package app.navigation;

import com.didi.map.core.point.GeoPoint;

public class RouteInfo {
    public static final int ROUTE_CODE_0A = 0;
    public static final int ROUTE_CODE_1A = 1;
    public static final int ROUTE_CODE_2 = 2;
    public static final int ROUTE_CODE_3 = 3;
    public static final int ROUTE_CODE_4 = 4;
    /**
     * The B names alias the A constants, so both spellings share the values 0 and 1.
     */
    public static final int ROUTE_CODE_0B = ROUTE_CODE_0A;
    public static final int ROUTE_CODE_1B = ROUTE_CODE_1A;

    public int roadType;
    public int level;
    public int timeCost;
    public int toll;
    public int length;
    public String roadName;
    public GeoPoint endPoint;
    public int direction;
    public int lane;
    public long timestamp;
    public int speed;
    public GeoPoint startPoint;

    public RouteInfo() {
    }
}
