// Stands in for the navigation SDK's NavigationStateWrapper (com.didi.navi.outer.navigation):
// the state of a route request.
package com.didi.navi.outer.navigation;

public class NavigationStateWrapper {
}
