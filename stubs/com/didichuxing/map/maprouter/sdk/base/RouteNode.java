// Stands in for the map-router SDK's RouteNode (com.didichuxing.map.maprouter.sdk.base): one node
// of a route request (an id, its position and status, a name), with its kind and default flag.
package com.didichuxing.map.maprouter.sdk.base;

import map.route.NavStatus;

public class RouteNode {

    private final String id;
    private final String name;
    private NavStatus location;
    private boolean isDefault;
    private int type;

    public RouteNode(String id, NavStatus location, String name) {
        this.id = id;
        this.location = location;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public NavStatus getLocation() {
        return location;
    }

    public void setLocation(NavStatus location) {
        this.location = location;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setType(int type) {
        this.type = type;
    }
}
