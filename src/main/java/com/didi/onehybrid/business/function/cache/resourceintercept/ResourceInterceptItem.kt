/*
 * Handles resource callbacks from the web container. For each GET request, shouldInterceptRequest
 * builds an interceptor list from settingSupervisor and runs it through RealInterceptorChain. It
 * falls back to the default handler when no response comes back or anything throws. When
 * PreloadTask2 is enabled, it also records stats per bundle or queues H5ResItem entries in the
 * preload cache. In that mode, onLoadResource injects a visibility-reporting script into pages
 * that are neither preloaded nor preloading. fusionRuntimeInfo supplies the bundle id and receives
 * each request's cache status.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import android.text.TextUtils
import logging.FusionLogger
import mimetype.MimeTypeUtil
import com.didi.onehybrid.business.preload.H5ResItem
import com.didi.onehybrid.business.preload.PreloadTask2
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import intercept.RequestWrapper
import org.json.JSONObject
import fusion.webclient.WebViewHandler
import hybrid.settings.FusionSettingSupervisor
import hybrid.web.WebRequest
import hybrid.web.WebResourceResponse2
import fusion.container.FusionWebContainer
import urls.UrlNormalizer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class ResourceInterceptItem : WebViewHandler {

    private val resourceInterceptTag = "ResourceInterceptItem"

    val settingSupervisor: FusionSettingSupervisor
    val fusionRuntimeInfo: FusionRuntimeInfo

    constructor(settingSupervisor: FusionSettingSupervisor, fusionRuntimeInfo: FusionRuntimeInfo) : super() {
        this.settingSupervisor = settingSupervisor
        this.fusionRuntimeInfo = fusionRuntimeInfo
    }


    /**
     * Takes the MIME type from the normalized URL and lets the settings decide whether it is
     * cacheable. This only gates the cache and resource interceptors.
     */
    private fun checkMimeType(url: String): Boolean {
        FusionLogger.d(resourceInterceptTag, "request url mimeType is $url")
        return settingSupervisor.isCacheable(MimeTypeUtil.getMimeType(url))
    }

    /**
     * The fast path skips the factory when the key already exists. Two threads may both run the
     * factory, but putIfAbsent keeps the first value stored and both callers get that instance, so
     * all adds land in one queue.
     */
    private fun <K, V> ConcurrentHashMap<K, V>.getOrCreate(key: K, factory: () -> V): V {
        val existing = this[key]
        if (existing != null) return existing

        val new = factory()
        val raced = this.putIfAbsent(key, new)
        return raced ?: new
    }
    override fun onLoadResource(view: FusionWebContainer?, url: String?) {
        super.onLoadResource(view, url)
        // These early returns also guarantee that the url!! calls below never see null.
        if (TextUtils.isEmpty(url)) return
        if (view == null) return
        if(PreloadTask2.isEnabled()){
            if(!PreloadTask2.isPreloaded(url!!) && !PreloadTask2.isPreloading(url!!)) {
                // The script sets window flags so that it is injected once and notifies once. It
                // notifies 80 ms after a mutation leaves the page looking visible, or after a 3000
                // ms timeout. After the first notification it disconnects the observer and clears
                // the timer. JSONObject.quote makes the URL a valid JavaScript string argument.
                FusionLogger.d("[PreLoadBackground]","onPageFinished for $url")
                // Injects a script that reports to PreLoadRateEvent once the page looks visible
                view?.evaluateJavascript(
                    """(function(url) {
 try {
   if (window.__android_final_visible_injected_debug__) {
     return;
   }
   window.__android_final_visible_injected_debug__ = true;
   function safeNotify(reason) {
     try {
       if (window.__android_final_visible_notified_debug__) return;
       window.__android_final_visible_notified_debug__ = true;
       try { if (window.PreLoadRateEvent && PreLoadRateEvent.onLoad) PreLoadRateEvent.onLoad(reason || 'none', url || ''); } catch(e) {  }
     } catch(e) {
     } finally {
       try { if (mo) mo.disconnect(); } catch(e){}
       try { clearTimeout(timeoutId); } catch(e){}
     }
   }
   function looksLikeVisible() {
     try {
       if (document.body && document.body.children.length > 0) return true;
       if (document.documentElement && (document.documentElement.textContent || '').trim().length > 20) return true;
       if (document.body && document.body.getBoundingClientRect) {
         var r = document.body.getBoundingClientRect();
         if ((r.width && r.width>2) || (r.height && r.height>2)) return true;
       }
     } catch(e){}
     return false;
   }
   var mo;
   try {
     mo = new MutationObserver(function(mutations) {
       try {
         if (looksLikeVisible()) {
           setTimeout(function() { safeNotify('mutation'); }, 80);
         }
       } catch(e){  }
     });
     mo.observe(document.documentElement || document, { childList: true, subtree: true });
   } catch(e) {  }
   // ultimate timeout fallback
   var timeoutId = setTimeout(function() {
     safeNotify('timeout');
   }, 3000);
 } catch(err) {  }
})(${JSONObject.quote(url)});""".trimIndent(), null
                )
            }
        }
    }

    override fun shouldInterceptRequest(
        view: FusionWebContainer?,
        request: WebRequest?,
    ): WebResourceResponse2? {
        // Start time for the duration that is written on both the normal and the error path.
        val t0 = System.currentTimeMillis()
        val url = request?.url?.toString()
        val method = request?.method ?: ""

        FusionLogger.d(resourceInterceptTag, "shouldInterceptRequest enter ... , method is $method ,url is $url")

        try {
            // The normalized key is used only for the MIME check. A null URL yields an empty key.
            val key = url?.let { UrlNormalizer.normalize(it) } ?: ""

            // Methods other than GET, compared case-insensitively, bypass every interceptor.
            if(!method.equals("GET",true)){
                FusionLogger.d(resourceInterceptTag,"can not intercept request ,because this request is not GET ... ")
                return super.shouldInterceptRequest(view, request)
            }

            // toMutableList copies the configured list, so the additions below stay local to this
            // request. Entries keep the order they are added: configured ones, then the offline
            // interceptor, then cache and resource.
            val mutableList = settingSupervisor.getOfflineInterceptors().toMutableList()
            if (settingSupervisor.isOfflineOpen()) {
                settingSupervisor.getOfflineInterceptor()?.let {
                    mutableList.add(it)
                }
            }
            // CacheInterceptor is appended ahead of ResourceInterceptor, and both only when the
            // view qualifies and the MIME type is cacheable.
            if (settingSupervisor.shouldInterceptView(view, url) && checkMimeType(key)) {
                mutableList.add(CacheInterceptor())
                mutableList.add(ResourceInterceptor())
            }

            if (request != null) {
                val request2 = RequestWrapper(request)
                // The chain starts at index 0 with the wrapped request. A null result falls back
                // to the default handler below.
                val response = RealInterceptorChain(mutableList, 0, request2).proceed(request2)
                try {
                    if (PreloadTask2.isEnabled()) {
                        if (!TextUtils.isEmpty(url) && response != null) {
                            // The key comes from the current bundle id, not the URL, so every
                            // resource of one bundle shares one entry.
                            val cacheKey = PreloadTask2.getCacheKey(fusionRuntimeInfo.getRuntimeConfig().bundleId)
                            if (PreloadTask2.isPreloaded(cacheKey)) {
                                // For a bundle that is already preloaded, only status 3 or 2 is
                                // recorded, with the body size (0 when there is no body).
                                if (response.cacheStatus() == 3 || response.cacheStatus() == 2) {
                                    PreloadTask2.recordStat(cacheKey, url!!, response.bodyBytes()?.size ?: 0, response.cacheStatus())
                                }
                            } else {
                                // Otherwise, only status-2 responses are queued under the bundle
                                // key.
                                if (response.cacheStatus() == 2) {
                                    val cacheSet = PreloadTask2.preloadCache().getOrCreate(cacheKey) {
                                        ConcurrentLinkedQueue<H5ResItem>()
                                    }
                                    cacheSet?.add(H5ResItem(url!!, response.bodyBytes()?.size ?: 0))
                                }
                            }
                        }
                    }
                }catch (e: Exception){
                    // Bookkeeping errors are swallowed, so they never change the response returned
                    // to the web view.
                    FusionLogger.d("[PreLoadBackground]", "add stat err: ${e.message}")
                }
                // A missing response is recorded with status 4.
                fusionRuntimeInfo.recordResourceStatus(
                    url,
                    response?.cacheStatus() ?: 4
                )
                val cost2 = System.currentTimeMillis() - t0
                // The duration covers the chain plus the preload bookkeeping. It is skipped when
                // the request has no body.
                request.requestBody?.setDuration(cost2)
                return response ?: super.shouldInterceptRequest(view, request)
            }else{
                return super.shouldInterceptRequest(view, request)
            }
        } catch (e: Throwable) {
            // Any Throwable, including one thrown inside the chain, still gets its duration
            // recorded and ends in the default handler.
            FusionLogger.d(resourceInterceptTag, "intercept request error:" + "**************************" + e.message + " ")
            e.printStackTrace()
            if (request != null) {
                val cost2 = System.currentTimeMillis() - t0
                request.requestBody?.setDuration(cost2)
            }
            return super.shouldInterceptRequest(view, request)
        }
    }
}
