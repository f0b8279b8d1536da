/*
 * Maps between RpcPoi and RpcCommonPoi by copying the display name, address, POI id and position;
 * each direction returns null for null input.
 */
package com.sdk.address.util;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;

/**
 * Converts between a POI and a common (home or company) address.
 */
public final class PoiConverter {

    public static RpcCommonPoi toCommonPoi(RpcPoi poi) {
        if (poi == null || poi.base_info == null) {
            return null;
        }
        RpcCommonPoi common = new RpcCommonPoi();
        common.displayName = poi.base_info.displayname;
        common.address = poi.base_info.address;
        common.poi_id = poi.base_info.poi_id;
        common.latitude = poi.base_info.lat;
        common.longitude = poi.base_info.lng;
        return common;
    }

    public static RpcPoi toRpcPoi(RpcCommonPoi common) {
        if (common == null) {
            return null;
        }
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = common.displayName;
        info.address = common.address;
        info.poi_id = common.poi_id;
        info.lat = common.latitude;
        info.lng = common.longitude;
        // The new POI has no extend_info, and base info fields other than these five stay unset.
        return new RpcPoi(info);
    }
}
