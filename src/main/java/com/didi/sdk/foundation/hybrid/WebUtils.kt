/*
 * Rewrites H5 page URLs and bridge parameter maps using remote JSON configs, and reports page
 * loads. A single shared instance starts an async config load, and refreshConfig then sets the
 * allow flags and config data. Until that has run, both allow flags are false and handleUrl and
 * sanitizeParams return their input unchanged. handleUrl first picks the config entry for the
 * URL's host and path into shared fields, then filterUrl reads those fields, so the two steps must
 * stay in that order.
 */
package com.didi.sdk.foundation.hybrid

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.LocationApi
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.model.WebParamHandled
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import stat.CommonEventStat

class WebUtils private constructor() {

    /**
     * Raw JSON text of the whole H5 config, keyed by "authority+path", "authority" or "*";
     * defaults to "{}" when the config has no value.
     */
    private var webConfig: String? = null
    private var webRemoveConfig: List<String>? = null
    private var webAddConfig: List<String>? = null
    private var bridgeRemoveConfig: List<String>? = null
    private var bridgeAddConfig: List<String>? = null
    private var LocationConfig: List<String>? = arrayListOf("lat", "lng")
    /**
     * Both flags stay false until refreshConfig finds an allowed config with an experiment, and
     * fall back to false whenever it does not.
     */
    private var isAllow = false
    private var isBridgeAllow = false

    init {
        // The load callback runs refreshConfig, so flags and config can change after construction
        // while other calls are running.
        HybridSpiDepsApi.loadConfigAsync(
            "hhdriver_h5_params_config",
            object : HybridSpiDepsApi.SimpleConfigCallback() {
                override fun done() {
                    refreshConfig()
                }
            })
    }

    companion object {
        private const val DRIVER_H5_PARAMS_REPORT_KEY_CONFIG = "config"

        /**
         * Built once on first access, under a lock, so the async config load in init starts only
         * once.
         */
        @JvmStatic
        val instance: WebUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebUtils()
        }

        @JvmStatic
        fun reportPreLoad(url: String?) {
            reportEvent(url, 0)
        }

        @JvmStatic
        fun reportHasLoad(url: String?) {
            reportEvent(url, 1)
        }

        @JvmStatic
        private fun reportEvent(url: String?, type: Int) {
            Apollo.sixjwfwrjtil("hhdriver_h5_common_params_report")?.apply {
                takeIf { sixydjlkwu() && URLUtil.isNetworkUrl(url) }?.apply {
                    val uri = Uri.parse(url)
                    CommonEventStat.resourceCache(type, uri.host, uri.path, HybridModel.getCommonParams(url))
                }
            }
        }

        @JvmStatic
        fun isUriAllowed(uris: Array<Uri>?): Boolean {
            // False only when the array is null or empty and the device is the one brand checked
            // below on API 28; otherwise true.
            return uris.isNullOrEmpty().not() || isXiaomiAndroid9().not()
        }

        // Drops the configured query parameters and appends missing lat/lng values.
        private fun filterUrl(
            removeConfig: List<String>?,
            addConfig: List<String>?,
            url: String?
        ): String? {
            // If parsing throws, the URL is returned untouched.
            val uri = try {
                Uri.parse(url)
            } catch (e: Throwable) {
                null
            } ?: return url
            val removeList = ArrayList<String>().apply {
                removeConfig?.let {
                    addAll(it)
                }
            }
            val addList = ArrayList<String>().apply {
                addConfig?.let {
                    addAll(it)
                }
            }
            var builder = uri.buildUpon()
            val queryNames = uri.queryParameterNames
            if (removeList.isNotEmpty()) {
                builder = builder.clearQuery()
                queryNames.forEach {
                    if (removeList.contains(it).not()) {
                        builder.appendQueryParameter(it, uri.getQueryParameter(it))
                    }
                }
            }
            if (addList.isNotEmpty()) {
                addList.forEach {
                    // Presence is checked on the original URI, so a name removed above still
                    // counts as present and is not appended again.
                    if (uri.queryParameterNames.any { n -> n == it }.not()) {
                        when (it) {
                            "lat" -> LocationApi.getInstance().latitude
                            "lng" -> LocationApi.getInstance().longitude
                            else -> null
                        }?.let { v -> builder.appendQueryParameter(it, v.toString()) }
                    }
                }
            }
            return builder.build().toString()
        }

        private fun isXiaomiAndroid9(): Boolean {
            var isXiaomiAndroid9 = false
            if (Build.VERSION.SDK_INT == 28) {
                isXiaomiAndroid9 = "Xiaomi" == Build.BRAND
            }
            return isXiaomiAndroid9
        }
    }

    /**
     * Only network URLs are rewritten, and only once the H5 config is allowed.
     */
    fun handleUrl(url: String?): String? {
        var mUrl = url
        if (isAllow && URLUtil.isNetworkUrl(url)) {
            loadWebConfig(mUrl)
            mUrl = filterUrl(webRemoveConfig, webAddConfig, mUrl)
        }
        return mUrl
    }

    private fun loadWebConfig(url: String?) {
        // A lookup miss yields the text "null", which Gson turns into null, so both web lists are
        // cleared and filterUrl keeps the URL's query as it is.
        val webParams = extractWebParams(url)
        if (!TextUtils.isEmpty(webParams)) {
            val webParamHandled = Gson().fromJson(webParams, WebParamHandled::class.java)
            webRemoveConfig = webParamHandled?.removeConfig
            webAddConfig = webParamHandled?.addConfig
        }
    }

    private fun loadBridgeConfig(bridgeConfig: String?) {
        if (!TextUtils.isEmpty(bridgeConfig)) {
            val bridgeParamHandled = Gson().fromJson(bridgeConfig, WebParamHandled::class.java)
            bridgeRemoveConfig = bridgeParamHandled?.removeConfig
            bridgeAddConfig = bridgeParamHandled?.addConfig
        }
    }

    private fun buildAllowedHosts(uri: Uri): ArrayList<String?> {
        return ArrayList<String?>().apply {
            add("${uri.authority}${uri.path}")
            add(uri.authority)
            add("*")
        }
    }

    // Picks the config entry keyed by authority+path, then authority, then "*".
    private fun extractWebParams(url: String?): String {
        val bigConfig = try {
            JSON.parseObject(webConfig)
        } catch (e: Exception) {
            null
        }
        // If the config does not parse, the text "null" is returned.
        bigConfig ?: return null.toString()
        val data = Uri.parse(url)
        // The first candidate that exactly matches a config key wins, and empty keys are skipped.
        // With no match the key is empty.
        val configKey = buildAllowedHosts(data).firstNotNullOfOrNull { host ->
            bigConfig.keys.firstOrNull { it == host }?.takeIf { it.isNotEmpty() }
        }.orEmpty()
        // Values that are not JSON objects, and missing keys, also produce the text "null".
        return bigConfig[configKey].takeIf { it is JSONObject }?.let { it as JSONObject }.toString()
    }

    // Blanks the configured bridge params and fills in lat/lng where requested.
    fun sanitizeParams(params: HashMap<String, Any?>): HashMap<String, Any?> {
        // The map is changed in place and also returned.
        if (isBridgeAllow) {
            bridgeRemoveConfig?.forEach {
                if (params.containsKey(it)) {
                    // Strings become empty and numbers become 0; any other type, or a null value,
                    // becomes null. Keys not in the map are left absent.
                    params[it] = when (params[it]) {
                        is String -> {
                            String()
                        }
                        is Int -> {
                            0
                        }
                        is Float -> {
                            0
                        }
                        is Double -> {
                            0
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
            // Unlike filterUrl, lat and lng here overwrite any value already in the map. Other
            // names are ignored.
            bridgeAddConfig?.takeIf { it.isNotEmpty() }?.forEach {
                when (it) {
                    "lat" -> LocationApi.getInstance().latitude
                    "lng" -> LocationApi.getInstance().longitude
                    else -> null
                }?.let { v ->
                    params[it] = v.toString()
                }
            }
        }
        return params
    }

    private fun refreshConfig() {
        // The web config is stored raw and parsed per URL later; the bridge config is parsed into
        // lists at once.
        HybridSpiDepsApi.getConfigInfo("hhdriver_h5_params_config").takeIf { it.allow() }?.apply {
            experiment?.apply {
                isAllow = true
                webConfig = this.sixroiqixbyb(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}").orEmpty()
            } ?: run {
                isAllow = false
            }
        } ?: run { isAllow = false }
        HybridSpiDepsApi.getConfigInfo("hhdriver_h5_bridge_params").takeIf { it.allow() }?.apply {
            experiment?.apply {
                isBridgeAllow = true
                loadBridgeConfig(this.sixroiqixbyb(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}").orEmpty())
            } ?: run {
                isBridgeAllow = false
            }
        } ?: run { isBridgeAllow = false }
    }
}
