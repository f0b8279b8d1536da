package com.sdk.poibase.model.poi;

/**
 * A query for the stations of a POI.
 */
public class PoiInfoParam {
}
