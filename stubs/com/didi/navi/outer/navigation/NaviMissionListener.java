// Stands in for the navigation SDK's NaviMissionListener (com.didi.navi.outer.navigation).
package com.didi.navi.outer.navigation;

public interface NaviMissionListener {
}
