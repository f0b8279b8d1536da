/*
 * One common address; its latitude and longitude are what PoiConverter maps to and from a POI's
 * lat and lng.
 */
package com.sdk.poibase.model.common;

import java.io.Serializable;

/**
 * A common address of the user; type 3 is home, 4 is company.
 */
public class RpcCommonPoi implements Serializable {
    public int type;
    public String displayName;
    public String address;
    public String poi_id;
    public double latitude;
    public double longitude;
}
