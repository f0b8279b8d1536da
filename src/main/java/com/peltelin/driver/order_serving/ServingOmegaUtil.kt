/*
 * Sends trip-end evaluation analytics through EventTracker; each call sends one event whose only
 * parameter is the given state.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.EventTracker

/**
 * The serving pages' analytics events.
 */
object ServingOmegaUtil {

    /** The trip-end evaluation's option state (1 chosen, 0 not). */
    @JvmStatic
    fun trackOptionState(state: Int) {
        EventTracker.getInstance().trackEvent("hh_trip_end_evaluate_option_ck", mapOf("state" to state))
    }
}
