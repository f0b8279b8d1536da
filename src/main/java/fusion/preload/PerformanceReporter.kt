/*
 * Exposes page-load data to a WebView page through JavaScript-interface methods, and turns timing
 * data sent back by the page into a performance report. The offline checks combine the settings
 * supervisor's offline-URL test with the runtime info's cache hit counter, while hit details come
 * from the runtime info's file cache results. sendPerformance reads navigation timings and stores
 * derived durations on the shared render info. It then adds offline status, first-contentful-paint
 * time, startup timestamps and any extras, hands the object to the supervisor and empties the
 * extras.
 */
package fusion.preload

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import hybrid.settings.FusionSettingSupervisor
import logging.FusionLogger
import org.json.JSONArray
import org.json.JSONObject

class PerformanceReporter(
    private val fusionRuntimeInfo: FusionRuntimeInfo,
    private val fusionSettingSupervisor: FusionSettingSupervisor
) {
    /**
     * Log tag shared by every log line this reporter writes.
     */
    private val TAG = "PerformanceModule"
    /**
     * One Gson instance, reused to serialize file cache results to JSON.
     */
    private val gson = Gson()

    /**
     * if offline res, how to load， load from net, cache or cdn
     */
    @JavascriptInterface
    fun getOffMode(): Int {
        // The render URL is tested here, so 0 means it is not an offline URL; an offline URL gives
        // 1 once at least one cache hit is counted, otherwise 2.
        return if (!fusionSettingSupervisor.isOfflineUrl(fusionRuntimeInfo.renderInfo().url)) {
            //html is loaded from net or cdn
            0
        } else {
            //offline resource
            if (fusionRuntimeInfo.cacheHitCount().get() > 0) {
                1
            }else{
                2
            }
        }
    }

    /**
     * 返回离线缓存命中状态
     */
    @JavascriptInterface
    fun getPreloadHitResult(): String {
        // Stays "[]" unless every gate below passes, and also when any exception is caught.
        var hitResult = "[]"
        try {
            // A remote feature toggle gates these statistics, and its experiment parameter
            // cache_hit must equal 1, with 0 used when the parameter is unset.
            val enable = Apollo.getToggle("fusion_preloader_enable_cache_statistics")
            if (enable.allow()) {
                if (enable.getExperiment().getParam("cache_hit", 0) == 1) {
                    // The safe call with == true treats a null result like an empty one, which
                    // keeps the default.
                    if (fusionRuntimeInfo.fileCacheRes()?.isNotEmpty() == true) {
                        hitResult = gson.toJson(fusionRuntimeInfo.fileCacheRes())
                    }
                }
            }
        } catch (error: Exception) {
        }
        return hitResult
    }

    /**
     * Reports 1 only when the render URL is non-empty and more than one file cache result exists;
     * a single entry, an empty URL or any exception yields 0.
     */
    @JavascriptInterface
    fun getUrlPreloadMode(): Int {
        return try {
            if (TextUtils.isEmpty(fusionRuntimeInfo.renderInfo().url)) {
                0
            } else {
                if (fusionRuntimeInfo.fileCacheRes().size > 1) {
                    1
                } else {
                    0
                }
            }
        } catch (e: Exception) {
            0
        }
    }

    @JavascriptInterface
    fun sendPerformance(url: String, result: String, fcp: String, timeOrigin: Long) {
        FusionLogger.info(TAG, "url is  " + url)
        try {
            // result is the page's timing object as a JSON string, and optLong reads any missing
            // key as 0.
            val performance = JSONObject(result)
            FusionLogger.info(TAG, performance.toString())
            val navigationStart = performance.optLong("navigationStart")
            val redirectStart = performance.optLong("redirectStart")
            val redirectEnd = performance.optLong("redirectEnd")
            val fetchStart = performance.optLong("fetchStart")
            val domainLookupStart = performance.optLong("domainLookupStart")
            val domainLookupEnd = performance.optLong("domainLookupEnd")
            val connectStart = performance.optLong("connectStart")
            val connectEnd = performance.optLong("connectEnd")
            val requestStart = performance.optLong("requestStart")
            val responseStart = performance.optLong("responseStart")
            val responseEnd = performance.optLong("responseEnd")
            val domLoading = performance.optLong("domLoading")
            val domComplete = performance.optLong("domComplete")
            val domInteractive = performance.optLong("domInteractive")
            val domContentLoadedEventEnd = performance.optLong("domContentLoadedEventEnd")
            val loadEventStart = performance.optLong("loadEventStart")
            val loadEventEnd = performance.optLong("loadEventEnd")
            val renderInfo = fusionRuntimeInfo.renderInfo()
            // Each stored duration is the difference of two timestamps, e.g. domainLookupStart 120
            // and navigationStart 100 store 20 as the time to DNS start.
            renderInfo.setNavToDnsStart(domainLookupStart - navigationStart)
            renderInfo.setDnsDuration(domainLookupEnd - domainLookupStart)
            renderInfo.setTcpDuration(connectEnd - connectStart)
            renderInfo.setFirstByteDuration(responseStart - requestStart)
            renderInfo.setResponseDuration(responseEnd - responseStart)
            renderInfo.setDomParseDuration(domInteractive - responseEnd)
            renderInfo.setDomContentLoadedDuration(domContentLoadedEventEnd - domInteractive)
            renderInfo.setLoadEventDelay(loadEventStart - domContentLoadedEventEnd)
            renderInfo.setNavToDomContentLoaded(domContentLoadedEventEnd - navigationStart)
            renderInfo.setFetchToLoadEventStart(loadEventStart - fetchStart)
            val map = HashMap<String, Any>()
            map["fk_url"] = url
            // Unlike getOffMode, this checks the URL passed in by the page rather than the render
            // URL.
            var isOffline = fusionSettingSupervisor.isOfflineUrl(url)
            //标记是否离线0: 未开启 1：生效 2:true 但是没资源
            var offlineFlag = 0;
            if (isOffline && fusionRuntimeInfo.cacheHitCount().get() > 0) {
                offlineFlag = 1
            }
            if (isOffline && fusionRuntimeInfo.cacheHitCount().get() <= 0) {
                offlineFlag = 2
            }
            map["fk_is_offline"] = offlineFlag
            map["fk_load_total"] = renderInfo.loadTotal
            map["fk_redirect"] = redirectEnd - redirectStart
            map["fk_cache"] = domainLookupStart - fetchStart
            map["fk_dns"] = renderInfo.dnsDuration
            map["fk_tcp"] = renderInfo.tcpDuration
            map["fk_first_byte"] = renderInfo.firstByteDuration
            map["fk_response"] = renderInfo.responseDuration
            map["fk_dom_total"] = domComplete - domLoading
            map["fk_load_event"] = loadEventEnd - loadEventStart
            map["fk_hit_count"] = fusionRuntimeInfo.cacheHitCount().get()
            FusionLogger.info(TAG, "track args $map")
            // fcp is a JSON array whose first object supplies startTime; an empty array or a
            // missing key records -1, while text that is not a JSON array throws and skips the
            // whole report.
            val fcpObject = JSONArray(fcp).optJSONObject(0)
            performance.put("fcp_t", fcpObject?.optLong("startTime", -1L) ?: -1L)
            performance.put("is_offline", offlineFlag)
            performance.put("hit_count", fusionRuntimeInfo.cacheHitCount().get())
            performance.put("timeOrigin", timeOrigin)
            performance.put("pageOnCreateTime",fusionRuntimeInfo.renderInfo().pageOnCreateTime)
            performance.put("webviewCreateTime",fusionRuntimeInfo.renderInfo().webViewCreateTime)
            performance.put("assemblerInitTime",fusionRuntimeInfo.renderInfo().assemblerInitTime)
            performance.put("wv_init_start_t",fusionRuntimeInfo.renderInfo().wvInitStartTime)
            performance.put("wv_loadrequest_start_t",fusionRuntimeInfo.renderInfo().wvLoadRequestStartTime)
            // Extras are copied last, so a key matching one set above replaces that value.
            val extras = fusionRuntimeInfo.extras
            for (entry in extras.entries) {
            performance.put(entry.key, entry.value)
            }
            fusionSettingSupervisor.reportPerformance(
                url, performance
            )
            // Cleared only after reporting, so the extras are sent once; a failure earlier leaves
            // them in place for the next report.
            fusionRuntimeInfo.extras.clear()
            FusionLogger.info(TAG, "${renderInfo} offline is $offlineFlag")
        } catch (e: Throwable) {
            // Any Throwable, including malformed JSON, is printed and the report is dropped.
            e.printStackTrace()
        }
    }
}
