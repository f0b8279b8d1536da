// Stands in for the navigation SDK's NavSpeedInfo (com.didi.navi.core.model).
package com.didi.navi.core.model;

public class NavSpeedInfo {
}
