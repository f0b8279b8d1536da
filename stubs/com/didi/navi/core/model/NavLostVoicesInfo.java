// Stands in for the navigation SDK's NavLostVoicesInfo (com.didi.navi.core.model).
package com.didi.navi.core.model;

public class NavLostVoicesInfo {
}
