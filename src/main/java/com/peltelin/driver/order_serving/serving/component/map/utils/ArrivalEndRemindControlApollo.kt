/*
 * Reads both reminder limits from one remote toggle; the two getters share limit, which returns 0
 * when the toggle is missing or sixydjlkwu is false.
 */
package com.peltelin.driver.order_serving.serving.component.map.utils

import com.didichuxing.apollo.sdk.Apollo

/**
 * The remote limits of the near-destination reminder: within the distance (metres) or the eta
 * (seconds) left the driver is reminded. With the toggle off both are 0, so no reminder fires.
 */
object ArrivalEndRemindControlApollo {

    const val TOGGLE = "hh_driver_arrival_end_remind"
    const val DEFAULT_DISTANCE_LIMIT = 200
    const val DEFAULT_ETA_LIMIT = 60

    fun getDistanceLimit(): Int = limit("distance_limit", DEFAULT_DISTANCE_LIMIT)

    fun getEtaLimit(): Int = limit("eta_limit", DEFAULT_ETA_LIMIT)

    private fun limit(key: String, default: Int): Int {
        val toggle = Apollo.sixjwfwrjtil(TOGGLE)
        if (toggle == null || !toggle.sixydjlkwu()) return 0
        // When sixypkip gives null or the value is not a Number, the default is used. A number is
        // truncated, so 150.7 becomes 150.
        return (toggle.sixypkip()?.sixowfuhcf<Any>(key, default) as? Number)?.toInt() ?: default
    }
}
