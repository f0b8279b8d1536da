// Stands in for the navigation SDK's NavHighwayFacility (com.didi.navi.core.model).
package com.didi.navi.core.model;

public class NavHighwayFacility {
}
