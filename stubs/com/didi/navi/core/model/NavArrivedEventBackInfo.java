// Stands in for the navigation SDK's NavArrivedEventBackInfo (com.didi.navi.core.model).
package com.didi.navi.core.model;

public class NavArrivedEventBackInfo {
}
