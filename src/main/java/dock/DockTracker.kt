/*
 * Reports dock switch and click events through the shared EventTracker singleton, each sending the
 * same three caller-supplied fields under its own event name. @JvmStatic lets Java callers use
 * them as static methods.
 */
package dock

import com.didi.sdk.business.api.EventTracker
import kotlin.jvm.JvmStatic

class DockTracker {
    companion object Reporter {
        @JvmStatic
        fun logSwitch(page: String, dock_status: String, dock_status_sub: String) {
            EventTracker.getInstance().trackEvent("hh_dri_dock_sw", mapOf(
                "page" to page,
                "dock_status" to dock_status,
                "dock_status_sub" to dock_status_sub
            ))
        }

        @JvmStatic
        fun logClick(page: String, dock_status: String, dock_status_sub: String) {
            EventTracker.getInstance().trackEvent("hh_dri_dock_ck", mapOf(
                "page" to page,
                "dock_status" to dock_status,
                "dock_status_sub" to dock_status_sub
            ))
        }
    }

}
