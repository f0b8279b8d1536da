package com.sdk.poibase.model.endInfor;

/**
 * The destination points of a POI.
 */
public class DestinationPointInfo {
}
