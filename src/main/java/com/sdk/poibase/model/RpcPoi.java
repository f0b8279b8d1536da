/*
 * Wraps a POI's base info, extra info and search id; both the validity check and toString read
 * base_info.
 */
package com.sdk.poibase.model;

/**
 * A POI returned by the POI service; its position is in base_info.
 */
public class RpcPoi implements java.io.Serializable {
    public RpcPoiBaseInfo base_info;

    /** A base info with a position other than (0,0). */
    public boolean isBaseInfoValid() {
        // One non-zero coordinate is enough: lat 0, lng 116 is valid, while lat 0, lng 0 is not.
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }

    @Override
    public String toString() {
        return base_info == null ? "RpcPoi{}" : "RpcPoi{" + base_info.poi_id + "," + base_info.lat + "," + base_info.lng + "}";
    }

    public RpcPoiExtendInfo extend_info;
    public String searchId;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        base_info = baseInfo;
    }

    public boolean isValid() {
        return isBaseInfoValid();
    }
}
