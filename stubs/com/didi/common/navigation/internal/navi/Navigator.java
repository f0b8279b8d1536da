// Stands in for the common navigation SDK's Navigator (com.didi.common.navigation.internal.navi),
// a navigation engine bound to one map: it keeps the position, status and route points it is
// given and reports them back.
package com.didi.common.navigation.internal.navi;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;

import java.util.List;

import map.route.NavStatus;

public class Navigator {

    private final Map map;
    private final MapVendor vendor;
    private LatLng position;
    private NavStatus navStatus;
    private List<LatLng> routePoints;

    public Navigator(Map map, MapVendor vendor) {
        this.map = map;
        this.vendor = vendor;
    }

    public void updatePosition(LatLng latLng) {
        position = latLng;
    }

    public void updateNavStatus(NavStatus status) {
        navStatus = status;
    }

    public void setRoutePoints(List<LatLng> points) {
        routePoints = points;
    }

    public Map getMap() {
        return map;
    }

    public MapVendor getVendor() {
        return vendor;
    }

    public LatLng getPosition() {
        return position;
    }

    public NavStatus getNavStatus() {
        return navStatus;
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }
}
