package com.sdk.poibase.model.station;

/**
 * A query for the airports of a city.
 */
public class AirportParam {
}
