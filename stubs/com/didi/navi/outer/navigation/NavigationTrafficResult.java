// Stands in for the navigation SDK's NavigationTrafficResult (com.didi.navi.outer.navigation).
package com.didi.navi.outer.navigation;

public class NavigationTrafficResult {
}
