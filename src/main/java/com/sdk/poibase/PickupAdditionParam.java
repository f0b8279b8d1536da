package com.sdk.poibase;

/**
 * A query for the extra pickup details.
 */
public class PickupAdditionParam {
}
