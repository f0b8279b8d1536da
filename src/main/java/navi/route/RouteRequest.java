/*
 * Plain holder for a route query: start and end points, optional way points, a payload that starts
 * null, and label, priority, version, bearing, speed and mode values.
 */
package navi.route;

import navigation.RouteVersion;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class RouteRequest {
    /**
     * 起点
     */
    public LatLng startPoint;

    /**
     * 终点
     */
    public LatLng endPoint;

    /**
     * 途径点列表
     */
    public List<LatLng> wayPoints;

    public byte[] payload = null;


    public String label;

    public int priority;
    public RouteVersion requestInfo;

    public float bearing;
    public float speed;
    public int mode;
}
