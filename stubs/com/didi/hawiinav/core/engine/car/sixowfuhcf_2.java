// Stands in for the car navigation engine (com.didi.hawiinav.core.engine.car), a native engine: it
// keeps the routes and settings it is given and reports the route it navigates back to its
// listener. It matches no location to the route, so nothing counts as passed.
package com.didi.hawiinav.core.engine.car;

import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import map.route.RouteDetail;
import nav.NavNode;
import navdata.NavDataSource;
import navi.route.Route;
import navigation.RouteInfo;
import navigation2.NavigationPlanDescriptor;
import navigation2.RouteResultCallback;

public class sixowfuhcf_2 {

    public static final int STATE_STOPPED = 0;
    public static final int STATE_RUNNING = 1;

    public final NavNode holder;
    public final List<Route> requested = new ArrayList<>();
    public final Map<String, byte[]> pushed = new LinkedHashMap<>();
    public sixpqdkzt_2 listener;
    public RouteResultCallback routeCallback;
    public NavDataSource source;
    public String coordinateSystem;
    public File dataDir;
    public Route route;
    public boolean running;
    public boolean trafficEnabled;
    public boolean increasePlayPriority;
    public String naviContext = "";
    public int roadType;
    public int lastCommand;
    public Object lastCommandData;

    public sixowfuhcf_2(NavNode holder) {
        this.holder = holder;
    }

    /** Adds a route request and reports the requested routes. */
    public int n(Route r) {
        if (r == null) {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }
        requested.add(r);
        if (routeCallback != null) {
            routeCallback.onResult(new sixzserdimz_2.sixzserdimz_3(state(), requested));
        }
        return swig_hawiinav_didiConstants.NG_RET_OK;
    }

    /** Starts navigating the route. */
    public void v(Route r) {
        route = r;
        running = true;
        if (listener != null) {
            listener.onRouteChanged(r);
        }
        notifyState();
    }

    /** Replaces the route being navigated. */
    public void f(Route r) {
        route = r;
        if (listener != null) {
            listener.onRouteChanged(r);
        }
    }

    public void stopNavi() {
        running = false;
        notifyState();
    }

    public boolean h() {
        return running;
    }

    /** Destroys the engine: it stops and drops its route. */
    public void sixqxtqelxxr() {
        running = false;
        route = null;
        requested.clear();
    }

    public void sixekbsbdxfm() {
        route = null;
        requested.clear();
    }

    public int w(long ts) {
        return state();
    }

    public RouteInfo p(long ts) {
        return route == null ? null : new NavigationPlanDescriptor(route);
    }

    public RouteDetail sixyrnfynj() {
        if (route == null) {
            return null;
        }
        RouteDetail detail = new RouteDetail();
        detail.routeId = route.routeId;
        detail.routeName = route.routeName;
        detail.totalLength = route.totalDistance;
        detail.totalDuration = route.stopMinutes * 60L;
        detail.startTime = route.startTime;
        if (route.points != null) {
            for (LatLng p : route.points) {
                detail.points.add(new com.didi.common.map.model.LatLng(p.latitude, p.longitude));
            }
        }
        return detail;
    }

    public boolean sixepuor(Route r, boolean online, int offRouteFlag) {
        return r != null && r.points != null && !r.points.isEmpty();
    }

    public int getRecentlyPassedIndex() {
        return -1;
    }

    /** No route here has detour icons. */
    public List<ReasonForUnreasonableRouteIconParam> sixudvfiik(String routeId) {
        return Collections.emptyList();
    }

    /** No voice text is made here. */
    public String L(long timestamp) {
        return null;
    }

    public void sixkrepwrwrn(RouteResultCallback callback) {
        routeCallback = callback;
    }

    public void sixgehqaodlk(sixpqdkzt_2 l) {
        listener = l;
    }

    public void q(NavDataSource s) {
        source = s;
    }

    public void sixfggnhyt(String coordSystem) {
        coordinateSystem = coordSystem;
    }

    public void d0(File dir) {
        dataDir = dir;
    }

    public void sixpbmoz(int type, Object data) {
        lastCommand = type;
        lastCommandData = data;
    }

    public String getNaviContext() {
        return naviContext;
    }

    public void sixyrvdgsrcs(String context) {
        naviContext = context;
    }

    public void setNeedIncreasePlayPriority(boolean need) {
        increasePlayPriority = need;
    }

    public void sixtsfdz(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void SwitchToRoadType(int fromType, int toType) {
        roadType = toType;
    }

    public void A(String cityId, byte[] data, long routeId) {
        pushed.put(cityId + "/" + routeId, data);
    }

    private int state() {
        return running ? STATE_RUNNING : STATE_STOPPED;
    }

    private void notifyState() {
        if (listener != null) {
            List<Route> routes = route == null ? Collections.<Route>emptyList() : Collections.singletonList(route);
            listener.onNavStateChanged(new sixzserdimz_2.sixzserdimz_3(state(), routes));
        }
    }
}
