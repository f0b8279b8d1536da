package com.didi.sdk.business.core.broadorder.api.model;

/**
 * The condition that the location report applies to the order it is recording for.
 */
public interface FilterOrderI {
}
