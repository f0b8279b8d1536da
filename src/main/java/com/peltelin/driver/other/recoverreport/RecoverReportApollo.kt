/*
 * Reads the named toggle from ToggleManager on every call, so the answer follows the toggle's
 * current state.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.ToggleManager

/**
 * Toggle of the serving-recover report: off unless the toggle service turns it on.
 */
object RecoverReportApollo {
    const val TOGGLE_NAME = "hh_driver_serving_recover_report"

    @JvmStatic
    fun isServingRecoverEnabled(): Boolean = ToggleManager.instance().get(TOGGLE_NAME).isEnabled()
}
