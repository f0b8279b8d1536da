// Stands in for the common map SDK's MapVendor (com.didi.common.map): the map providers.
package com.didi.common.map;

public enum MapVendor {
    DIDI, GOOGLE, TENCENT, DMAP_ONLY
}
