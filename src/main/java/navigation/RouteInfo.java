/*
 * Read-only view of one computed route: geometry, timing, distance, tolls, traffic, lanes,
 * cameras, way points, identifiers and raw extension bytes. Every member except setRouteListener
 * is a get or is query. Only four results are marked @Nullable, and callers must null-check those.
 * Several return types are written with package-qualified names from routemodel, routedata and
 * traffic.
 */
package navigation;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

public interface RouteInfo {
    List<LatLng> getRoutePoints();
    /**
     * Returns the RouteStatus type nested in NavigationController for a position;
     * getCurrentSegment returns the same type without an argument.
     */
    NavigationController.RouteStatus getSegment(int position);
    String getRouteTag();
    int getEtaSeconds();
    NavigationController.RouteStatus getCurrentSegment();
    String getRouteId();
    int getTrafficCount();
    @Nullable
    routemodel.RouteExtra getRouteExtra();
    String getRouteSummary();
    long getDistance();
    int getTime();
    boolean isHighway();
    /**
     * Raw bytes returned as they are; getTrafficEvent also returns a byte array.
     */
    byte[] getExtendData();
    @Nullable
    FutureTrafficDescriptor getFutureTraffic();
    String getAvoidEventId();
    int getTrafficLevel();
    LatLng getStartPoint();
    LatLng getEndPoint();
    byte[] getTrafficEvent();
    List<NavigationNodeDescriptor> getWayPoints();
    LineStatus getLineStatus();
    int getTollCost();
    int getStatusAt(int index);
    String getRouteName();
    /**
     * Typed as a concrete ArrayList, unlike getRoutePoints, which returns a List.
     */
    ArrayList<LatLng> getPathPoints();
    /**
     * The only member that takes a listener or changes anything; every other method is a getter.
     */
    void setRouteListener(RouteEventListener listener);
    String getRouteDesc();
    List<String> getTags();
    String getSessionToken();
    LatLng getOrigin();
    LatLng getDestination();
    @Nullable
    List<ClickBlockBubbleParam> getBubbleParams();
    ArrayList<Integer> getLaneIndexes();
    String getRouteKey();
    List<RouteIntersectionInfo> getIntersections();
    int getLaneCount();
    String getRouteLabel();
    long getStartTime();
    ArrayList<routedata.RouteTag> getEvents();
    ArrayList<routedata.RouteTag> getCameras();
    long getTimestamp();
    boolean isRerouted();
    boolean isTollRoute();
    boolean isValid();
    List<traffic.TrafficItem> getTrafficStatus();
    String getStartName();
    int getRouteIndex();
    int getSpeedLimit();
    List<RouteSectionWithName> getRouteSections();
    @Nullable
    routedata.CarRouteInfo getSpeedCamera();
    String getSessionEventId();
    int getRouteMode();
    int getPriority();
}
