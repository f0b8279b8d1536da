// Stands in for the navigation SDK's TrafficCauseInfo (com.didi.navi.outer.navigation).
package com.didi.navi.outer.navigation;

public class TrafficCauseInfo {
}
