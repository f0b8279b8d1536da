package com.sdk.poibase.model.station;

/**
 * The airports of a city.
 */
public class AirportList {
}
