/*
 * Position, coordinate type and page type of one reverse-geocoding query; numbers that are not set
 * stay 0.
 */
package com.sdk.poibase.model.reversegeo;

/**
 * A place to reverse-geocode, in the named coordinate type, for the page of the given type.
 */
public class ReverseGeoParam {
    public double lat;
    public double lng;
    public String coordinate_type;
    public int page_type;
}
