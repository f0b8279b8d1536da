/*
 * Adapts a single Route into the RouteInfo interface so navigation code can query distance, time,
 * geometry, pass points, traffic and labels. Most getters check the route for null and fall back
 * to null, 0, -1 or a default string rather than throwing. Route points and pass points come from
 * the attached RouteEventListener instead of the route when a listener is set and the
 * RouteFlags.proxyEnabled check returns false. Positions handed back are new LatLng instances
 * built from the route's values. A string-keyed extras map lets callers attach arbitrary objects
 * to the descriptor.
 */
package navigation2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import routing.RouteFlags;
import navigation.NavigationController;
import navigation.RouteEventListener;
import navigation.RouteInfo;
import routedata.CarRouteInfo;
import routedata.RouteTag;
import app.navigation.GuidePoint;
import app.navigation.SegmentTracker;
import navi.route.Route;
import traffic.TrafficItem;

public class NavigationPlanDescriptor implements RouteInfo {

    // Holds the raw native pointer of a SWIG handle
    public static class NativeRouteHandle extends SWIGTYPE_p_void {

        /**
         * The address is read once in the constructor, so the handle keeps that value even if the
         * wrapped SWIG object later changes.
         */
        public final long handle;

        public NativeRouteHandle(SWIGTYPE_p_void obj) {
            handle = SWIGTYPE_p_void.getCPtr(obj);
        }

        public static long getHandle(NativeRouteHandle obj) {
            return obj.handle;
        }
    }

    /**
     * Exposes a SegmentTracker.Segment as a RouteStatus. A null segment yields -1 for every count and
     * false for isDone.
     */
    public static class RouteStepWrapper implements NavigationController.RouteStatus {
        public SegmentTracker.Segment segment;

        public RouteStepWrapper(SegmentTracker.Segment segment) {
            this.segment = segment;
        }

        @Override
        public int getRemainingCount() {
            return segment != null ? segment.getRemaining() : -1;
        }

        @Override
        public int getCurrentIndex() {
            return segment != null ? segment.getId() : -1;
        }

        @Override
        public int getPassedCount() {
            // The passed count is taken from the segment's distance value, not from a separate
            // counter.
            return segment != null ? segment.getDistance() : -1;
        }

        @Override
        public boolean isDone() {
            return segment != null ? segment.isInvalid() : false;
        }
    }

    /**
     * May be null. Most getters guard against that, but the bubble, line status, intersection,
     * lane index and timestamp getters dereference it directly and need a non-null route.
     */
    public final Route route;

    public RouteStrategy strategy;
    /**
     * A plain HashMap with no synchronization, filled through putExtra and read through getExtra.
     */
    public Map<String, Object> extras = new HashMap<>();
    public String routeName;
    /**
     * When set, getRoutePoints and getWayPoints may delegate to it, and isTollRoute reports true.
     */
    public RouteEventListener routeListener = null;

    public NavigationPlanDescriptor(Route route) {
        this.route = route;
    }

    @Override
    public String getAvoidEventId() {
        return route == null ? null : route.getEventId();
    }

    @Override
    public long getDistance() {
        // A missing route yields 0 rather than an error, so callers cannot tell an absent route
        // from a zero-length one; getDistanceSafe makes that distinction.
        if (route == null) {
            HWLog.sixhqfzznde("navsdk", "getDistance route==null");
            return 0;
        }

        HWLog.sixhqfzznde("navsdk", "getDistance:" + route.totalDistance);
        return route.totalDistance;
    }

    @Override
    public byte[] getExtendData() {
        return route == null ? null : route.extraData;
    }

    @Override
    public int getTime() {
        if (route == null) {
            HWLog.sixhqfzznde("navsdk", "getTime route==null");
            return 0;
        }

        // When the user data is of this engine type, stopMinutes is scaled by 60 (12 becomes 720).
        // Otherwise the raw stopMinutes value is returned unchanged.
        if (route.getUserData() != null && route.getUserData() instanceof com.didi.hawiinav.core.engine.car.sixzserdimz_2) {
            HWLog.sixhqfzznde("navsdk", "getTime:" + route.stopMinutes * 60);
            return route.stopMinutes * 60;
        }

        HWLog.sixhqfzznde("navsdk", "getTime:" + route.stopMinutes);

        return route.stopMinutes;
    }

    @Override
    public String getRouteId() {
        return route == null ? null : route.getDestinationName();
    }

    @Override
    public List<LatLng> getRoutePoints() {
        // Delegation needs both a listener and a false result from the flag check; otherwise the
        // points are built from the route.
        if (routeListener != null && !com.didi.hawaii.utils.sixgffmmwisb_2.sixgffmmwisb(RouteFlags.proxyEnabled)) {
            HWLog.sixhqfzznde("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return routeListener.getRoutePoints();
        }
        if (route == null) {
            return null;
        }

        // A null route, a null point list and an empty point list all yield null, never an empty
        // list.
        ArrayList<LatLng> coords = route.points;
        if (coords == null) {
            return null;
        }
        int coordsCount = coords.size();

        if (coordsCount == 0) {
            return null;
        }

        List<LatLng> gMapCoords = new ArrayList<>(coordsCount);
        // Null entries are skipped, so the result can be shorter than the route's list; each kept
        // point is wrapped in a new LatLng, so callers do not hold the route's own objects.
        for (int i = 0; i < coordsCount; i++) {
            LatLng point = coords.get(i);
            if (point != null) {
                gMapCoords.add(new LatLng(point));
            }
        }

        return gMapCoords;
    }

    @Override
    public String getRouteTag() {
        return route == null ? null : route.tagText;
    }

    @Override
    public byte[] getTrafficEvent() {
        return route == null ? null : route.rawData;
    }

    @Override
    public List<TrafficItem> getTrafficStatus() {
        return route == null ? null : route.trafficStatus;
    }

    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        // Uses the same delegation rule as getRoutePoints.
        if (routeListener != null && !com.didi.hawaii.utils.sixgffmmwisb_2.sixgffmmwisb(RouteFlags.proxyEnabled)) {
            HWLog.sixhqfzznde("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return routeListener.getWayPoints();
        }

        if (route == null) {
            return null;
        }
        int passPointCount = route.getPassPointCount();

        // Zero or negative pass-point counts and missing coordinates return null. If every pass
        // point is rejected below, the result is an empty list instead.
        if (passPointCount <= 0) {
            return null;
        }

        ArrayList<LatLng> coords = route.points;

        if (coords == null) {
            return null;
        }
        int coordsCount = coords.size();

        if (coordsCount == 0) {
            return null;
        }

        List<NavigationNodeDescriptor> points = new ArrayList<>();
        for (int i = 0; i < passPointCount; i++) {
            GuidePoint passpoint = route.getPassPoint(i);

            // A pass point is kept only if it exists, its passIndex is non-negative and its
            // coordinate index lies within 0 to size-1. With 50 coordinates, index 49 is accepted
            // and index 50 is rejected.
            if (passpoint != null && passpoint.passIndex >= 0 && passpoint.index < coords.size()
                    && passpoint.index >= 0) {
                NavigationNodeDescriptor passplayDesc = new NavigationNodeDescriptor();
                passplayDesc.b = passpoint.index;
                passplayDesc.a = new LatLng(coords.get(passpoint.index));
                // c stores the loop position i, not the pass point's own passIndex.
                passplayDesc.c = i;
                // Pass points whose loop position is at or below the route's current index get d
                // set. With a current index of 1, pass points 0 and 1 are flagged and the rest
                // keep the default.
                if (i <= route.getCurrentIndex()) {
                    passplayDesc.d = true;
                }
                passplayDesc.e = passpoint.nodeType;
                passplayDesc.g = passpoint.nodeName;
                passplayDesc.f = passpoint.nodeLabel;
                passplayDesc.h = passpoint.nodeId;
                points.add(passplayDesc);
            } else {
                // Rejected pass points are logged and dropped, so the output indexes in c can have
                // gaps.
                if (passpoint == null) {
                    HWLog.sixhqfzznde("navpass", "navpass null");
                } else {
                    HWLog.sixhqfzznde("navpass", "passplace in=" + passpoint.passIndex + ",coor=" + passpoint.index);
                }
            }
        }
        return points;
    }

    @Override
    @Nullable
    public CarRouteInfo getSpeedCamera() {
        return route != null ? route.detail : null;
    }

    @Override
    public boolean isTollRoute() {
        return routeListener != null;
    }

    @Override
    public LatLng getStartPoint() {
        if (route == null) {
            return null;
        }
        // The route center is returned as a new LatLng only when isNonZero accepts it; a position
        // within 0.001 degrees of 0,0 on both axes is treated as unset and yields null.
        LatLng innerRoutePos = route.center;
        if (innerRoutePos != null) {
            if (isNonZero(innerRoutePos)) {
                return new LatLng(innerRoutePos);
            }
            HWLog.sixhqfzznde("getInnerRoutePos", "innerRoutePos latlng is (0,0)");

        }
        return null;
    }

    @Override
    public String getStartName() {
        return route == null ? null : route.getSummary();
    }

    @Nullable
    @Override
    public List<ClickBlockBubbleParam> getBubbleParams() {
        return route.blockBubbles;
    }

    public RouteStrategy getStrategy() {
        return strategy;
    }

    @Override
    public LineStatus getLineStatus() {
        return route.getLineStatus();
    }

    @Override
    public String getRouteName() {
        return routeName;
    }

    public void setStrategy(RouteStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public int getLaneCount() {
        // Reads the route's stateFlag field as the lane count and gives 0 when there is no route.
        return route == null ? 0 : route.stateFlag;

    }

    @Override
    public boolean isHighway() {
        return false;
    }


    @Override
    public String getSessionEventId() {
        return null;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    @Override
    public LatLng getDestination() {
        if (route == null) {
            return null;
        }
        LatLng position = route.position;
        if (position != null) {
            return new LatLng(position);
        }
        return null;
    }

    @Override
    public boolean isRerouted() {
        return false;
    }

    @Override
    public long getStartTime() {
        return route != null ? route.startTime : 0;
    }

    @Override
    public int getTrafficLevel() {
        // Reads the route's current index, and -1 when there is no route, so the value here
        // matches the index used to flag passed pass points.
        return route == null ? -1 : route.getCurrentIndex();
    }

    @Override
    public NavigationController.RouteStatus getSegment(int current) {
        // The navigator's segment may be null; RouteStepWrapper then reports -1 counts and isDone
        // false.
        return route == null ? null : new RouteStepWrapper(route.getNavigator().getSegment(current));
    }

    @Override
    public NavigationController.RouteStatus getCurrentSegment() {
        return route == null ? null : new RouteStepWrapper(route.getNavigator().getDefaultSegment());
    }

    @Override
    public int getEtaSeconds() {
        return 0;
    }

    @Override
    public ArrayList<LatLng> getPathPoints() {
        // Returns the route's own list as given by getPoints, without the filtering and wrapping
        // done in getRoutePoints.
        return route == null ? null : route.getPoints();
    }

    @Override
    public int getRouteMode() {
        return route == null ? 0 : route.getTrafficMode();
    }

    public String getKeyRoadName() {
        if (route == null) {
            HWLog.sixhqfzznde("navsdk", "keyRoadName route==null");
            return "";
        }
        return route.getTagLabel();
    }

    /**
     * True when either axis differs from zero by at least 0.001 degrees. (0.0005, 0.0002) gives
     * false; (0.0005, 12.3) gives true.
     */
    public final boolean isNonZero(LatLng latLng) {
        return !(Math.abs(latLng.latitude - 0) < 0.001) || !(Math.abs(latLng.longitude - 0) < 0.001);
    }


    @Override
    public String getRouteDesc() {
        // Reads the same routeId as getRouteKey, but a missing route gives the string "0" here and
        // null there.
        return route == null ? "0" : route.routeId;
    }


    @Override
    public LatLng getOrigin() {
        // Needs both a route and a start label. The label's location is wrapped in a new LatLng.
        if (route != null && route.getStartLabel() != null) {
            LatLng originPos = route.getStartLabel().location;
            return new LatLng(originPos);
        }
        return null;
    }

    @Override
    public List<RouteSectionWithName> getRouteSections() {
        return route == null ? null : route.sections;
    }

    @Nullable
    @Override
    public List<RouteIntersectionInfo> getIntersections() {
        return route.intersections;
    }

    @Override
    public int getTollCost() {
        return route == null ? 0 : route.tagCount;
    }

    @Override
    public int getPriority() {
        return route == null ? 0 : route.priority;

    }

    @Override
    public LatLng getEndPoint() {
        // Follows the same rule as getOrigin, but reads the end label.
        if (route != null && route.getEndLabel() != null) {
            LatLng startPos = route.getEndLabel().location;
            return new LatLng(startPos);
        }
        return null;
    }

    @Override
    public ArrayList<RouteTag> getCameras() {
        return route == null ? null : route.tags;
    }


    @Override
    public int getSpeedLimit() {
        throw new RuntimeException();
    }

    @Override
    public long getTimestamp() {
        // Wraps the route cache's pointer in a NativeRouteHandle and returns the address it
        // captured.
        return NativeRouteHandle.getHandle(new NativeRouteHandle(this.route.getCache().getPointer()));
    }

    @Override
    public List<String> getTags() {
        throw new RuntimeException();
    }

    public long getDistanceSafe() {
        // -1 marks a missing route, unlike the 0 that getDistance returns for the same case.
        return route == null ? -1 : getDistance();
    }

    @Override
    public boolean isValid() {
        return route == null ? false : route.valid;
    }

    public int getRouteIndex() {
        return route == null ? -1 : route.getTagIndex();
    }

    @Override
    public ArrayList<RouteTag> getEvents() {
        return route == null ? null : route.extraTags;
    }

    @Override
    public int getStatusAt(int index) {
        throw new RuntimeException();
    }

    @Override
    public void setRouteListener(RouteEventListener listener) {
        // The log records true when the listener is being cleared.
        HWLog.sixhqfzznde("hw", "NavigationPlanDescriptor setRouteProxy proxy:" + (listener == null));
        routeListener = listener;
    }

    @Override
    public String getRouteSummary() {
        return "";
    }

    public Object getExtra(@NonNull String name) {
        // Returns null for names never stored.
        return extras.get(name);
    }

    @Override
    public ArrayList<Integer> getLaneIndexes() {
        return route.indexes;
    }

    @Override
    public String getRouteLabel() {
        return route == null ? null : route.routeName;
    }

    public void putExtra(@NonNull String name, @NonNull Object value) {
        // Replaces any value already stored under the same name.
        extras.put(name, value);
    }

    @Override
    public String getSessionToken() {
        if (route == null) {
            return null;
        }
        String token = route.sessionToken;
        return token != null ? token : null;
    }

    @Nullable
    @Override
    public FutureTrafficDescriptor getFutureTraffic() {
        // Returns null when there is no route, when the toast or tag is null or empty
        // (TextUtils.isEmpty covers both), or when the tag position is null.
        if (route == null || TextUtils.isEmpty(route.futureTrafficToast)
                || TextUtils.isEmpty(route.futureTrafficTag) || route.futureTrafficPos == null) {
            // If route is null, the log message reports that instead of the route fields.
            HWLog.sixhqfzznde("hw", "NavigationPlanDescriptor trafficTag failed:" + (route == null ? "route==null" : route.futureTrafficToast + " tag:" + route.futureTrafficTag
                    + " pos:" + (route.futureTrafficPos == null)));
            return null;
        }
        FutureTrafficDescriptor futureTraffic = new FutureTrafficDescriptor();
        futureTraffic.toastInfo = route.futureTrafficToast;
        // The placeholder is replaced only for tags "0" and "1", and only when the toast contains
        // it. The ETA string is read as seconds from now (0 if unparsable) and formatted as HH:mm
        // in the device's default time zone. At 14:50, an ETA of "1200" becomes 15:10.
        if ("0".equals(route.futureTrafficTag) || "1".equals(route.futureTrafficTag)) {
            if (route.futureTrafficToast.contains("<future_traffic_tag_expect_time>")) {
                int futureTrafficTagEta = parseIntOrDefault(route.futureTrafficTagEta, 0);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, futureTrafficTagEta);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String format = sdf.format(calendar.getTime());
                futureTraffic.toastInfo = futureTraffic.toastInfo.replace("<future_traffic_tag_expect_time>", format);
            }
        }
        futureTraffic.tagPosition = route.futureTrafficPos;
        futureTraffic.tagValue = route.futureTrafficTag;
        HWLog.sixhqfzznde("hw", "trafficTag " + futureTraffic.toString());
        return futureTraffic;
    }

    public final int parseIntOrDefault(String content, int def) {
        try {
            // Any exception falls back to def, including null input or text like "abc".
            // Integer.valueOf does not trim, so " 12" also yields def.
            return Integer.valueOf(content);
        } catch (Exception e) {
        }
        return def;
    }

    @Override
    public int getTrafficCount() {
        // A missing route or traffic list counts as 0 items.
        return route == null || route.trafficStatus == null ? 0 : route.trafficStatus.size();
    }

    @Override
    public String getRouteKey() {
        return route == null ? null : route.routeId;
    }

    /**
     * A route carries no extra data.
     */
    @Nullable
    @Override
    public routemodel.RouteExtra getRouteExtra() {
        return null;
    }
}
