// Stands in for the navigation SDK's DynamicRouteListener (com.didi.navi.outer.navigation).
package com.didi.navi.outer.navigation;

public interface DynamicRouteListener {
}
