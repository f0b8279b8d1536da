/*
 * Static wrappers that let Java callers reach HomeReport's choose-order show and click reports.
 */
package com.didi.sdk.business.core.home.util

/**
 * Events of the home control panel's order-selector (cyborg) button.
 */
object HomeV2Tracker {

    @JvmStatic
    fun trackShow() = HomeReport.reportChooseOrderShow()

    @JvmStatic
    fun trackClick() = HomeReport.reportChooseOrderClick()
}
