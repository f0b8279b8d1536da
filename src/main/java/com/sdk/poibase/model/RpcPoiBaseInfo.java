package com.sdk.poibase.model;

/**
 * The base fields of a POI returned by the POI service.
 */
public class RpcPoiBaseInfo {
    public String poi_id;
    public double lat;
    public double lng;
}
