package com.sdk.poibase.model.parkline;

/**
 * The park lines of a place.
 */
public class ParkLineInfo {
}
