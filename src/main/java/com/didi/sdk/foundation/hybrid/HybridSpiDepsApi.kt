/*
 * Gives hybrid pages what they take from the app: a tagged logger, the URL-check-skip switch read
 * from its toggle, and toggle configs by name. loadConfigAsync calls back at once and again after
 * each toggle cache load.
 */
package com.didi.sdk.foundation.hybrid

import com.didi.sdk.business.api.AppLogger
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import kotlin.jvm.JvmStatic

/**
 * What the hybrid pages take from the app: toggle configs, its log, and whether pages skip the
 * engine's URL check.
 */
class HybridSpiDepsApi {

    /** Told each time the configs have been loaded. */
    abstract class SimpleConfigCallback {
        abstract fun done()
    }

    object Deps {
        fun log(msg: String) {
            // Every message is logged under the tag "Hybrid".
            AppLogger.getLogger().info("Hybrid", msg)
        }

        /** While its toggle is on, bridge calls skip the engine's URL filter. */
        fun isUrlCheckSkipped(): Boolean = Apollo.sixjwfwrjtil(URL_CHECK_SKIP_TOGGLE).sixydjlkwu()
    }

    companion object {
        const val URL_CHECK_SKIP_TOGGLE = "hhdriver_h5_url_check_skip"

        @JvmStatic
        val deps = Deps

        /** Calls back with the configs loaded now, and again whenever the toggles are reloaded. */
        @JvmStatic
        fun loadConfigAsync(name: String, callback: SimpleConfigCallback) {
            // The listener is registered before the immediate call, so a load that finishes in
            // between is still reported. Every call registers one more listener.
            Apollo.sixowfuhcf(OnCacheLoadedListener { callback.done() })
            callback.done()
        }

        /**
         * Returns the SDK's toggle for the name, unchanged.
         */
        @JvmStatic
        fun getConfigInfo(name: String): IToggle = Apollo.sixjwfwrjtil(name)
    }
}
