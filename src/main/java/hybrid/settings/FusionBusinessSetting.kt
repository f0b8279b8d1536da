/*
 * Subclasses override the open methods; by default there is no URL rewrite (null), no intercept,
 * no extra headers or user agent, and performance goes to the tracker.
 */
package hybrid.settings

import android.content.Context
import com.didichuxing.omega.sdk.Omega
import dratetia.config.FUSION_WEB_PERFORMANCE_EVENT
import org.json.JSONObject

/**
 * A business's settings for its pages: extra headers and user agent, URL rewrites and intercepts
 * (none here), and where the pages' performance reports go: the tracker.
 */
open class FusionBusinessSetting(
    val headers: Map<String, String>? = null,
    val baseUserAgent: String? = null
) {

    open fun rewriteUrl(url: String): String? = null

    open fun isIntercepted(context: Context, url: String): Boolean = false

    open fun reportPerformance(url: String, performance: JSONObject) {
        val params = HashMap<String, Any>()
        performance.keys().forEach { key -> params[key] = performance.get(key) }
        // Set last, so a "url" key in the performance data is replaced by the page URL.
        params["url"] = url
        Omega.trackEvent(FUSION_WEB_PERFORMANCE_EVENT, params)
    }
}
