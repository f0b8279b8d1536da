// Stands in for the common map library's HpCommonPoiMarker (com.didi.sdk.map.common.base.model): a
// POI marker on the home map.
package com.didi.sdk.map.common.base.model;

public class HpCommonPoiMarker {
}
