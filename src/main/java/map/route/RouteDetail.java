/*
 * Plain route description: identifiers, total length and duration, start and end times, point and
 * guide-point lists, and a list of per-segment duration, distance, instruction and road name.
 */
package map.route;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteDetail {

    public String routeId;
    public String routeName;
    public long totalLength;
    public long totalDuration;
    public long startTime;
    public long endTime;
    /**
     * The three lists start empty and non-null, so callers can add to them without creating them
     * first.
     */
    public List<LatLng> points = new ArrayList<>();
    public List<LatLng> guidePoints = new ArrayList<>();
    public List<Segment> segments = new ArrayList<>();

    public static class Segment {
        public long duration;
        public long distance;
        public String instruction;
        public String roadName;
    }

}
