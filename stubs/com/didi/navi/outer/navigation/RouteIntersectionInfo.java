// Stands in for the navigation SDK's RouteIntersectionInfo (com.didi.navi.outer.navigation):
// an intersection on a route.
package com.didi.navi.outer.navigation;

public class RouteIntersectionInfo {
}
