/*
 * Holds only the address, as a POI base info with its position.
 */
package com.sdk.poibase.model.parkline;

import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * Request for the park line (where to stop) of an address.
 */
public class ParkLineParam {
    public RpcPoiBaseInfo address;
}
