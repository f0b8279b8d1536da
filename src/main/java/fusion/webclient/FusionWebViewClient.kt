/*
 * Decides for each navigated url whether the container loads it itself in offline mode, and
 * injects a script that fills window.FKMetrics from the runtime extras. onPageStarted clears a
 * one-shot flag and, when resource caching is on, blocks network images. The first onLoadResource
 * after that unblocks images, injects the metrics again and schedules a performance report 2000 ms
 * later. onProgressChanged also injects the metrics while the "scheme_dispatch" extra is true,
 * limited by a counter that starts at 5. A crashed render process finishes the hosting activity
 * and tracks a "tech_webview_crash" event.
 */
package fusion.webclient

import android.graphics.Bitmap
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.omega.sdk.Omega
import dc.UrlMapHolder
import hybrid.settings.FusionSettingSupervisor
import fusion.container.FusionWebContainer
import hybrid.web.RenderProcessGoneDetail
import hybrid.web.ValueCallback
import logging.FusionLogger
import ab.PerformanceTracker
import zb.UrlUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FusionWebViewClient(context: FusionSettingSupervisor, fusionRuntimeInfo: FusionRuntimeInfo) : WebViewHandler() {
    private val TAG2 = "OthersItem"
    private val hostContext = context
    /**
     * Budget for injections driven by progress changes. It is decremented in onProgressChanged and
     * never restored, so it is shared across every page this instance handles rather than reset
     * per page.
     */
    private val injectJsTime = AtomicInteger(5)
    /**
     * Cleared in onPageStarted and claimed by the first onLoadResource through compareAndSet, so
     * the work after a page start runs once.
     */
    private val injectRecord = AtomicBoolean(false)
    private val fusionRuntimeInfo = fusionRuntimeInfo

    // Returns null when the default url handling should apply.
    private fun interceptUrl(url: String?, fusionContainer: FusionWebContainer?): Boolean? {
        if (url != null && UrlUtils.isUrl(url)) {
            fusionRuntimeInfo.markInterceptStart()
            // Looks up cached parameters for the exact url string; with no entry the map is empty
            // and gets parsed below.
            var urlMap = UrlMapHolder.getUrlMaps()[url] ?: mapOf()
            try {
                if (urlMap.isEmpty()) {
                    val parts = UrlUtils.splitUrl(url)
                    // Only a non-empty second part of splitUrl's result is parsed and cached under
                    // the full url. Otherwise nothing is stored, so the next call for the same url
                    // parses it again.
                    parts.second?.apply {
                        if (this.length > 0) {
                            urlMap = UrlUtils.parseParams(parts.second as String)
                            UrlMapHolder.getUrlMaps()[url] = urlMap
                        }
                    }
                }
                FusionEngine.getInstance().eventReporter.onLoadEvent(url, urlMap)

                // A value of "1" forces offline mode off whatever isOfflineUrl says; an absent key
                // or any other value defers to isOfflineUrl.
                val option = urlMap["fusion_close_off_mode"]
                if (option != null && "1" == option) {
                    hostContext.setOfflineOpen(false)
                } else {
                    val offlineOpen = hostContext.isOfflineUrl(url)
                    hostContext.setOfflineOpen(offlineOpen)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // When offline mode is on, the container loads the url itself and true is returned so
            // the default override logic is bypassed and the web view does not load it again.
            if (hostContext.isOfflineOpen()) {
                fusionContainer?.loadUrl(url)
                return true
            }
        }
        // Null for a null url, a string that isUrl rejects, or offline mode off, so
        // shouldOverrideUrl falls back to the base class.
        return null
    }

    override fun onProgressChanged(fusionContainer: FusionWebContainer?, newProgress: Int) {
        super.onProgressChanged(fusionContainer, newProgress)
        val state = fusionRuntimeInfo.extras["scheme_dispatch"]
        // The extra is untyped, so only a stored Boolean true passes; the check and the decrement
        // are separate calls on the counter.
        if (state != null && state == true && injectJsTime.get() > 0) {
            val url = fusionRuntimeInfo.getPageInfo().url
            UrlUtils.evaluateScript(fusionContainer, buildMetricsScript(url))
            injectJsTime.decrementAndGet()
        }
    }

    override fun onRenderProcessGone(fusionContainer: FusionWebContainer?, detail: RenderProcessGoneDetail): Boolean {
        try {
            val extra: MutableMap<String, Any> = HashMap()
            // Only when an activity exists does the method claim the crash by returning true.
            // finish is posted to the view's queue and the activity is checked again there, since
            // it may be gone or finishing by then.
            if (null != fusionContainer && null != fusionContainer.activity) {
                fusionContainer.view.post {
                    val activity = fusionContainer.activity
                    if (null == activity || activity.isFinishing) return@post
                    activity.finish()
                }
                FusionLogger.info("onRenderProcessGone", "true ----" + detail.describe())
                extra["return_value"] = 1
                Omega.trackEvent("tech_webview_crash", null, extra)
                return true
            } else {
                FusionLogger.info("onRenderProcessGone", "false")
                extra["return_value"] = 0
                Omega.trackEvent("tech_webview_crash", null, extra)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return super.onRenderProcessGone(fusionContainer, detail)
    }

    override fun onPageStarted(fusionContainer: FusionWebContainer?, url: String?, favicon: Bitmap?) {
        if (hostContext.isResourceCacheEnabled() && fusionContainer != null) {
            // Images stay blocked until the first onLoadResource for this page unblocks them.
            fusionContainer.webSettings?.blockNetworkImage = true
        }

        // Reset before anything else so that the next onLoadResource runs the one-shot block again
        // for this page.
        injectRecord.set(false)
        UrlUtils.evaluateScript(fusionContainer, buildMetricsScript(url))
        url?.let {
            fusionRuntimeInfo.recordUrl(it)
        }
        super.onPageStarted(fusionContainer, url, favicon)
    }

    private fun buildMetricsScript(url: String?): String {
        return try {
            val loadTime = fusionRuntimeInfo.getPageInfo().loadTime
            // Missing extras become the string "null" or -1 in the script.
            val behaviorId = fusionRuntimeInfo.extras["behavior_id"] ?: "null"
            val launchState = fusionRuntimeInfo.extras["launch_state"] ?: -1
            val netState = fusionRuntimeInfo.extras["net_state"] ?: -1
            val brand = fusionRuntimeInfo.extras["brand"] ?: "null"
            val asyncPageFlag = fusionRuntimeInfo.extras["async_load"] ?: -1
            val loginState = fusionRuntimeInfo.extras["login_state"] ?: -1
            val priorStartWeb = fusionRuntimeInfo.extras["prior_start_web"] ?: -1

            // webviewLoadTime is inserted unquoted as a raw script value, and the other fields are
            // quoted strings. For example, a brand of X yields brand='X'.
            String.format("javascript:(function () { \n" +
                    "                             window.FKMetrics={}; \n" +
                    "                              window.FKMetrics.webviewLoadTime = %s;\n" +
                    "                               window.FKMetrics.behavior_id='%s'; \n" +
                    "                               window.FKMetrics.launch_state='%s'; \n" +
                    "                               window.FKMetrics.net_state='%s'; \n" +
                    "                               window.FKMetrics.brand='%s'; \n" +
                    "                               window.FKMetrics.async_load='%s'; \n" +
                    "                               window.FKMetrics.login_state='%s'; \n" +
                    "                               window.FKMetrics.prior_start_web='%s'; \n" +
                    "                              })();", loadTime, behaviorId, launchState,
                    netState, brand, asyncPageFlag, loginState, priorStartWeb)
        } catch (e: Throwable) {
            e.printStackTrace()
            // On failure evaluateScript receives an empty script.
            return ""
        }
    }

    override fun onLoadResource(fusionContainer: FusionWebContainer?, url: String?) {
        if (hostContext.isResourceCacheEnabled() && fusionContainer != null) {
            fusionContainer.webSettings?.blockNetworkImage = false
        }

        if (injectRecord.compareAndSet(false, true)) {
            fusionRuntimeInfo.getPageInfo().url

            if (fusionContainer != null) {
                // The report runs 2000 ms after the first resource load. It passes the resource
                // url from this call, the navigation timing JSON, the first-contentful-paint
                // entries and timeOrigin to the page's FKConfig.sendPerformance.
                fusionContainer.view?.postDelayed({
                    try {
                        // Escape the url so it stays inside the quoted JS string literal.
                        val safeUrl = url?.replace("\\", "\\\\")?.replace("'", "\\'")
                        fusionContainer.evaluateJavascript("javascript:FKConfig.sendPerformance('" + "$safeUrl" +
                                "',JSON.stringify(window.performance.timing),JSON.stringify(window.performance.getEntriesByName('first-contentful-paint'))," +
                                "window.performance.timeOrigin)", object : ValueCallback<String?> {
                            override val tag: Any?
                                get() = "null"

                            // The returned value is ignored; any callback notifies the engine with
                            // the current trace.
                            override fun onReceiveValue(value: String?) {
                                FusionEngine.notifyPerformanceDone(PerformanceTracker.currentTrace());
                            }
                        })
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }, 2000)
            }

            // Uses the page url recorded in the runtime info, not the resource url this method
            // received.
            UrlUtils.evaluateScript(fusionContainer, buildMetricsScript(fusionRuntimeInfo.getPageInfo().url))
            FusionLogger.info(TAG2, "FKMetrics load.....,onPageFinished")
        }
        super.onLoadResource(fusionContainer, url)
    }

    override fun shouldOverrideUrl(fusionContainer: FusionWebContainer?, url: String?): Boolean {
        FusionLogger.info(TAG2, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // The Elvis operator sends a null result to the base class, so true comes from
        // interceptUrl only in offline mode.
        return interceptUrl(url, fusionContainer) ?: super.shouldOverrideUrl(fusionContainer, url)
    }
}
