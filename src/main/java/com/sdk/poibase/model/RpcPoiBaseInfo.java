/*
 * Holds a POI's id, position, names, address, city and tags as the service sends them.
 */
package com.sdk.poibase.model;

/**
 * The base fields of a POI returned by the POI service.
 */
public class RpcPoiBaseInfo implements java.io.Serializable {
    public String poi_id;
    public double lat;
    /**
     * Defaults to 0, and a position of 0,0 makes RpcPoi treat the info as invalid.
     */
    public double lng;

    /** A tag shown on the POI's row. */
    public static class PoiTag implements java.io.Serializable {
        public String name;
    }

    public String displayname;
    public String address;
    public String addressAll;
    public String fullname;
    public String srctag;
    public String coordinate_type;
    public int city_id;
    public String city_name;
    public java.util.List<PoiTag> poi_tag;
}
