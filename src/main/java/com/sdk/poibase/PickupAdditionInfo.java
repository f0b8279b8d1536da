package com.sdk.poibase;

/**
 * The extra pickup details the POI service answers.
 */
public class PickupAdditionInfo {
}
