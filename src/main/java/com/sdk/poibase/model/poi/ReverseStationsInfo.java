package com.sdk.poibase.model.poi;

/**
 * The stations near a place.
 */
public class ReverseStationsInfo {
}
