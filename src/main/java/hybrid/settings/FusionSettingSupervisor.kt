/*
 * Combines optional per-container settings with the global FusionEngine config, environment and
 * features to answer a web container's questions about headers, user agent, URLs, interception,
 * offline resources, caching and bridge calls. Each getter reads the engine value and lets the
 * matching setting object override or extend it, so a null setting simply leaves the engine
 * behaviour in place. The offline interceptor, the interceptor list and the cacheable mime set are
 * resolved on first use and then kept in fields. The hook URL list is loaded once from
 * ConfigCenter during construction.
 */
package hybrid.settings

import android.content.Context
import logging.FusionLogger
import cb.OfflineInterceptor
import com.didi.onehybrid.BridgeInvoker
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import fc.ConfigCenter
import org.json.JSONObject
import fusion.container.FusionWebContainer

/**
 * All four settings are nullable, and each null one falls back to the engine's global value in
 * every method that reads it.
 */
class FusionSettingSupervisor(
    private val resourceSetting: ResourceSetting?,
    private val fusionBusinessSetting: FusionBusinessSetting?,
    private val pelreLorSetting: PelreLorSetting?,
    private val bridgeSetting: BridgeSetting?
) {

    /**
     * Resolved on the first getOfflineInterceptor call; once non-null it is never looked up again.
     */
    private var offlineInterceptor: OfflineInterceptor? = null

    private var offlineOpen = false
    var closeInterceptRemind = false
    /**
     * Empty means the merged set has not been built yet; isCacheable fills it.
     */
    private var cacheMimeTypes: Set<String> = emptySet()
    /**
     * Plain substrings matched by matchesHookUrl, not patterns or regexes.
     */
    private val hookUrlList = mutableListOf<String>()

    /**
     * Engine default invoker first, then bridgeSetting, so dispatch reaches them in that order.
     */
    private val bridgeInvokes = mutableListOf<BridgeInvoker>()
    private val offlineInterceptors = mutableListOf<OfflineInterceptor>()

    private val TAG = "FusionSettingSupervisor"

    companion object {
        /**
         * 获取默认的缓存资源mimetype
         */
        private val defaultMimeTypes = mutableSetOf<String>().apply {
            add("application/javascript")
            add("application/ecmascript")
            add("application/x-ecmascript")
            add("application/x-javascript")
            add("text/ecmascript")
            add("text/javascript")
            add("text/javascript1.0")
            add("text/javascript1.1")
            add("text/javascript1.2")
            add("text/javascript1.3")
            add("text/javascript1.4")
            add("text/javascript1.5")
            add("text/jscript")
            add("text/livescript")
            add("text/x-ecmascript")
            add("text/x-javascript")

            add("image/gif")
            add("image/jpeg")
            add("image/png")
            add("image/bmp")
            add("image/webp")
            add("image/tiff")
            add("image/vnd.microsoft.icon")
            add("image/x-icon")

            add("text/css")
            add("application/octet-stream")
        }
    }

    init {
        bridgeInvokes.add(FusionEngine.getInstance().defaultBridgeInvoker)
        bridgeSetting?.let {
            bridgeInvokes.add(it)
        }

        // A value such as "a.com,b.com" becomes ["a.com", "b.com"] with no trimming, so "a.com,
        // b.com" keeps a leading space on the second entry; an empty value leaves the list empty
        // and no URL matches.
        ConfigCenter.getString("fusion_url_protocol_hook", "whitelist_android", "")
            .also {
                if (it.isNotEmpty()) {
                    hookUrlList.addAll(it.split(",").toTypedArray())
                }
            }
    }

    fun getEngineName(): String {
        return FusionEngine.getInstance().config.engineName
    }

    fun getEngineVersion(): String {
        return FusionEngine.getInstance().config.engineVersion
    }

    /**
     * Business headers are put into the map returned by the environment, so on a duplicate key the
     * business value wins.
     */
    fun getHeaders(): Map<String, String> {
        val hybridEnvironment = FusionEngine.getInstance().environment
        val headers = hybridEnvironment.headers
        fusionBusinessSetting?.headers?.also {
            headers.putAll(it)
        }
        return headers
    }

    fun getVersionCode(): Int {
        return FusionEngine.getInstance().config.versionCode
    }

    fun getUserAgentString(): String {
        return FusionEngine.getInstance().config.userAgent
    }

    /**
     * The business setting receives the already globally rewritten URL; without one the global
     * result is returned unchanged.
     */
    fun rewriteUrl(url: String): String {
        val environment = FusionEngine.getInstance().environment
        val rewriteUrl = environment.rewriteUrl(url)
        return fusionBusinessSetting?.rewriteUrl(rewriteUrl) ?: rewriteUrl
    }

    /**
     * The global answer is always computed, but a non-null resourceSetting's answer replaces it,
     * even when that answer is false.
     */
    fun shouldInterceptView(view: FusionWebContainer?, url: String?): Boolean {
        val shouldInterceptGlobal = FusionEngine.getInstance().features.shouldHandle(view, url)
        return resourceSetting?.shouldHandle(view, url) ?: shouldInterceptGlobal
    }

    /**
     * pelreLorSetting's interceptor takes priority over the engine config's; if both are null the
     * field stays null and the lookup repeats on the next call.
     */
    fun getOfflineInterceptor(): OfflineInterceptor? {
        if (offlineInterceptor == null) {
            offlineInterceptor = pelreLorSetting?.offlineInterceptor ?: let {
                val config = FusionEngine.getInstance().config
                config.offlineInterceptor
            }
        }
        FusionLogger.info(TAG, "OfflineInterceptor is " + offlineInterceptor)
        return offlineInterceptor
    }

    /**
     * Both checks always run, and the URL counts as intercepted if either returns true.
     */
    fun interceptUrl(context: Context, url: String): Boolean {
        val globalHybridEnvironment = FusionEngine.getInstance().environment
        val interceptedGlobal = globalHybridEnvironment.isIntercepted(context, url)
        val businessSetting = fusionBusinessSetting?.isIntercepted(context, url) ?: false
        return interceptedGlobal || businessSetting
    }

    /**
     * For a base of "Mozilla/5.0" and a business value of "App/1" the result is "Mozilla/5.0
     * App/1"; a null business value leaves the base unchanged.
     */
    fun buildUserAgent(): String {
        var ua = FusionEngine.getInstance().environment.baseUserAgent
        fusionBusinessSetting?.let {
            it.baseUserAgent?.also { value ->
                ua = "$ua $value"
            }
        }
        return ua
    }

    /**
     * The setting's answer wins whenever pelreLorSetting is present.
     */
    fun isOfflineUrl(url: String): Boolean {
        return pelreLorSetting?.isOfflineUrl(url)
            ?: FusionEngine.getInstance().config.isOfflineUrl(url)
    }

    fun isOfflineOpen(): Boolean {
        return offlineOpen
    }

    fun setOfflineOpen(open: Boolean) {
        offlineOpen = open
    }

    /**
     * Returns true on the first hook entry found as a substring; a null URL or an empty list gives
     * false.
     */
    fun matchesHookUrl(fullUrl: String?): Boolean {
        var isHookUrl = false
        for (pattern in hookUrlList) {
            if (fullUrl != null && fullUrl.contains(pattern)) {
                isHookUrl = true
                break
            }
        }
        return isHookUrl
    }

    /**
     * Every invoker receives the message, in list order.
     */
    fun dispatchInvoke(invokeMessage: InvokeMessage) {
        bridgeInvokes.forEach {
            it.handleInvoke(invokeMessage)
        }
    }

    fun dispatchInvokeResult(invokeMessage: InvokeMessage) {
        bridgeInvokes.forEach {
            it.handleInvokeResult(invokeMessage)
        }
    }

    fun reportPerformance(url: String, performance: JSONObject) {
        fusionBusinessSetting?.let {
            it.reportPerformance(url, performance)
        }
    }

    /**
     * Built only while the list is empty: the engine default goes first, then the resource
     * setting's interceptor, and the contains check keeps the same instance from being added
     * twice. The internal mutable list is returned, so caller changes carry over to later calls.
     */
    fun getOfflineInterceptors(): MutableList<OfflineInterceptor> {
        val engine = FusionEngine.getInstance()
        if (offlineInterceptors.isEmpty()) {
            engine.features.defaultOfflineInterceptor?.let {
                if (!offlineInterceptors.contains(it)) {
                    offlineInterceptors.add(it)
                }
            }
            resourceSetting?.offlineInterceptor?.let {
                if (!offlineInterceptors.contains(it)) {
                    offlineInterceptors.add(it)
                }
            }
        }
        return offlineInterceptors
    }

    /**
     * The first call merges the engine's and resource setting's cacheable types with the built-in,
     * feature and resource default types into one set.
     */
    fun isCacheable(mimeType: String): Boolean {
        if (cacheMimeTypes.isEmpty()) {
            val mutableSet: MutableSet<String> = mutableSetOf()
            val cacheMimeTypes = FusionEngine.getInstance().features.cacheMimeTypes
            mutableSet.addAll(cacheMimeTypes)
            resourceSetting?.cacheMimeTypes?.also { types ->
                mutableSet.addAll(types)
            }
            // 默认mimetype集合会被直接追加
            val typeSet = defaultMimeTypes.toMutableSet()

            // 添加在feature中配置的默认mimetype
            val blackMimes: MutableSet<String> = FusionEngine.getInstance().features.defaultMimeTypes
            typeSet.addAll(blackMimes)

            // 添加在resourceSetting中配置的默认mimetype
            resourceSetting?.defaultMimeTypes?.also { types ->
                typeSet.addAll(types)
            }
            // The merged set is built once and cached; an empty result (all sources empty) would
            // be rebuilt on every call.
            this.cacheMimeTypes = typeSet + mutableSet
        }
        // Exact, case-sensitive match, so "Text/CSS" does not match "text/css".
        return cacheMimeTypes.contains(mimeType)
    }

    /**
     * A non-null resourceSetting decides alone; otherwise the engine feature flag is used.
     */
    fun isResourceCacheEnabled(): Boolean {
        return resourceSetting?.isResourceCacheEnabled
            ?: FusionEngine
                .getInstance()
                .features
                .isResourceCacheEnabled
    }

    fun getCacheMimeTypes(): Set<String> {
        // Called only to make sure the merged set is built; the boolean result is discarded.
        isCacheable("mimeType: String")
        return cacheMimeTypes
    }
}
