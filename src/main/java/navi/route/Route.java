/*
 * Holds one route as a mutable set of public fields: geometry lists, selection and progress
 * counters, labels, traffic data, and a NativeCache carrying a native pointer. Getters return the
 * fields directly, without copies, so callers share the same lists and can change them. Only
 * getNavigator does work: the first call builds a SegmentTracker from this route, and later calls
 * reuse it. getPassPointCount and getPassPoint read guidePoints, not passPoints.
 */
package navi.route;

import com.didi.map.base.RouteSectionWithName;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

import app.navigation.GuidePoint;
import app.navigation.Landmark;
import app.navigation.SegmentTracker;
import routedata.CarRouteInfo;
import routedata.RouteTag;
import traffic.TrafficItem;

public class Route {

    /**
     * Marks no selection; selectedIndex starts at this value.
     */
    public static final int INVALID_INDEX = -1;

    public String routeId;

    /**
     * Left null until assigned, unlike the lists below that start empty, so getPoints can return
     * null.
     */
    public ArrayList<LatLng> points;

    public ArrayList<LatLng> passPoints = new ArrayList<>();
    public ArrayList<RouteSectionWithName> sections = new ArrayList<>();
    public ArrayList<LatLng> geoPoints = new ArrayList<>();
    public ArrayList<Long> nodeIds = new ArrayList<>() ;
    /**
     * segments, trafficStatus, tags, extraTags and indexes also start null.
     */
    public ArrayList<RouteSegment> segments;

    public int length;

    public boolean loaded = false;
    public int selectedIndex = INVALID_INDEX;
    public LatLng origin = null;

    /**
     * Both counters start at zero on a new route.
     */
    public int passedCount = 0;
    public int remainingCount = 0;

    /*
     * What the navigation reads of a route: totals (stopMinutes in minutes, totalDistance in
     * metres), its pass points (guidePoints, each indexing points), labels, tags and the
     * engine's data.
     */
    public int tagCount;
    public int stopMinutes;
    public int totalDistance;
    public String eventId;
    public byte[] extraData;
    public Object userData;
    public String destinationName;
    public String tagText;
    public byte[] rawData;
    public ArrayList<TrafficItem> trafficStatus;
    /**
     * Starts empty, so getPassPointCount gives 0 on a new route instead of failing.
     */
    public ArrayList<GuidePoint> guidePoints = new ArrayList<>();
    public CarRouteInfo detail;
    public LatLng center;
    public String summary;
    public List<ClickBlockBubbleParam> blockBubbles;
    public LineStatus lineStatus;
    public int stateFlag;
    public LatLng position;
    public long startTime;
    public int trafficMode;
    public String tagLabel;
    public Landmark startLabel;
    public Landmark endLabel;
    public List<RouteIntersectionInfo> intersections;
    public int priority;
    public ArrayList<RouteTag> tags;
    public ArrayList<RouteTag> extraTags;
    public int tagIndex;
    public boolean valid;
    public ArrayList<Integer> indexes;
    public String routeName;
    public String sessionToken;
    public String futureTrafficToast;
    public String futureTrafficTag;
    public String futureTrafficTagEta;
    public LatLng futureTrafficPos;
    /**
     * Made with every Route, so getCache returns non-null unless the field is reassigned; its
     * pointer starts null.
     */
    public NativeCache cache = new NativeCache();
    public SegmentTracker navigator;

    /** The engine's native copy of the route. */
    public static class NativeCache {
        public SWIGTYPE_p_void pointer;

        public SWIGTYPE_p_void getPointer() {
            return pointer;
        }
    }

    public String getEventId() {
        return eventId;
    }

    public Object getUserData() {
        return userData;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public int getPassPointCount() {
        return guidePoints.size();
    }

    public GuidePoint getPassPoint(int i) {
        // Throws IndexOutOfBoundsException when i is below 0 or not below getPassPointCount(), as
        // ArrayList.get does.
        return guidePoints.get(i);
    }

    /** The pass points up to this number are reached; INVALID_INDEX before the first. */
    public int getCurrentIndex() {
        return selectedIndex;
    }

    public String getSummary() {
        return summary;
    }

    public LineStatus getLineStatus() {
        return lineStatus;
    }

    /** Made on first use from this route's totals. */
    public SegmentTracker getNavigator() {
        if (navigator == null) {
            // The tracker is kept even if fields change later; setting navigator to null makes the
            // next call build a new one.
            navigator = new SegmentTracker(this);
        }
        return navigator;
    }

    public ArrayList<LatLng> getPoints() {
        // Returns the list itself, so a caller's changes alter this route.
        return points;
    }

    public int getTrafficMode() {
        return trafficMode;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public Landmark getStartLabel() {
        return startLabel;
    }

    public Landmark getEndLabel() {
        return endLabel;
    }

    public NativeCache getCache() {
        return cache;
    }

    public int getTagIndex() {
        return tagIndex;
    }
}
