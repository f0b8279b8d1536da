/*
 * Decides from a remote toggle whether push idle actions may run on this device, and supplies a
 * back time in milliseconds. The init block applies the toggle once and again on every update,
 * refilling the flag, back time and brand and model white lists. isPushIdleAllowed then reads this
 * shared state.
 */
package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle
import device.DeviceInfo

object PushIdleActionApollo {
    private const val TAG = "PushIdleActionApollo"
    private const val DEFAULT_BACK_TIME_MS = 5000
    // A white list entry that matches every brand or model
    private const val WHITE_ALL_DEFAULT = "all"

    private var allowIdleAction: Boolean = false

    private val whiteBrands = HashSet<String>()
    private val whiteModels = HashSet<String>()
    private var backTimeMs: Int = DEFAULT_BACK_TIME_MS

    /**
     * The callback reapplies later updates, and the let applies the toggle returned by subscribe
     * right away, so the state is filled before the first query.
     */
    init {
        ToggleManager.instance().subscribe("kfdriver_push_idle_action") { toggle ->
            updateFromToggle(toggle)
        }.let { updateFromToggle(it) }
    }

    @JvmStatic
    fun isPushIdleAllowed(): Boolean {
        if (!allowIdleAction) {
            AppLogger.instance().info(TAG, "push idle action not allow")
            return false
        }

        // Brand and model must both match. For example, white_brands "all" with white_models
        // "X1,X2" allows any brand whose model is exactly X1 or X2.
        val isMatchBrand = whiteBrands.contains(WHITE_ALL_DEFAULT) || whiteBrands.contains(DeviceInfo.brand())
        val isMatchModel = whiteModels.contains(WHITE_ALL_DEFAULT) || whiteModels.contains(DeviceInfo.model())
        AppLogger.instance().info(
            TAG,
            "isMatchBrand=" + isMatchBrand + " isMatchModel=" + isMatchModel +
                ", current device brand=" + DeviceInfo.brand() + ", current device model=" + DeviceInfo.model()
        )
        return isMatchBrand && isMatchModel
    }

    @JvmStatic
    fun getBackTimeMs(): Int = backTimeMs

    private fun updateFromToggle(toggle: IToggle) {
        allowIdleAction = toggle.allow()

        // When the experiment has no such parameter, 5000 ms is used.
        backTimeMs = toggle.experiment.getParam("back_time_ms", DEFAULT_BACK_TIME_MS)

        // Clearing before refilling ensures that entries dropped from the experiment stop
        // matching.
        whiteBrands.clear()
        val brands = toggle.experiment.getParam("white_brands", "")
        // Entries are not trimmed, so an empty parameter leaves one empty-string entry.
        brands.split(",").forEach { whiteBrands.add(it) }

        whiteModels.clear()
        val models = toggle.experiment.getParam("white_models", "")
        models.split(",").forEach { whiteModels.add(it) }

        AppLogger.instance().info(
            TAG,
            "push idle action: allow=" + allowIdleAction +
                ", back_time_ms=" + backTimeMs +
                ", white_brands=" + brands +
                ", white_models=" + models
        )
    }
}
