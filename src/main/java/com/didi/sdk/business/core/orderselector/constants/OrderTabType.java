package com.didi.sdk.business.core.orderselector.constants;

/**
 * The tabs of the order selector.
 */
public enum OrderTabType {
    /** The instant orders near the driver. */
    HH_SELECTOR
}
