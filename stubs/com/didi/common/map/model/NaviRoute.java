// Stands in for the common map SDK's NaviRoute (com.didi.common.map.model): a route of the map;
// Segment is one of its parts.
package com.didi.common.map.model;

public class NaviRoute {

    public static class Segment {
    }
}
