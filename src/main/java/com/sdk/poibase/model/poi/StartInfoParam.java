package com.sdk.poibase.model.poi;

/**
 * A query for the stations near a start.
 */
public class StartInfoParam {
}
