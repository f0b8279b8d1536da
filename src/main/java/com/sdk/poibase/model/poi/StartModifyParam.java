package com.sdk.poibase.model.poi;

/**
 * A change of an order's start.
 */
public class StartModifyParam {
}
