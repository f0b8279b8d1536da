package com.sdk.poibase.model.endInfor;

/**
 * A query for the destination points of a POI.
 */
public class DestinationPointParam {
}
