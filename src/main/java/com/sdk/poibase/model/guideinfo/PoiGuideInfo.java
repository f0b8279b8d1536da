package com.sdk.poibase.model.guideinfo;

/**
 * The walking guide to a POI.
 */
public class PoiGuideInfo {
}
