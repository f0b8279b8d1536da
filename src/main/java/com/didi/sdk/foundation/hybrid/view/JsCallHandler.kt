/*
 * Exposes WeChat-share and image-save entry points to page JavaScript. Each call first checks,
 * through Schedulers.runOnMain, whether the current page URL passes the engine's URL filter. If it
 * does, the JSON params are parsed on Schedulers.runOnIo and handed to ShareModule or ImageModule.
 * A callback built from an optional JS function name lets those modules answer the page by
 * evaluating a javascript: call on the WebView. Parsing or module exceptions are only logged, so
 * the page then gets no answer.
 */
package com.didi.sdk.foundation.hybrid.view

import android.os.Looper
import android.webkit.JavascriptInterface
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import export.JsCallback
import org.json.JSONObject

class JsCallHandler(private val hybridContainer: HybridContainer) {

    /*
    * 给js调用的微信分享接口
    * */
    @JavascriptInterface
    @JvmOverloads
    fun callWXShare(paramsJson: String?, callbackMethod: String? = null) {
        // Every share alias funnels into dispatchShare, so the filter check and thread switching
        // stay identical across them.
        dispatchShare(paramsJson, callbackMethod)
    }

    /*
    * 给js调用的图片保存接口
    * */
    @JavascriptInterface
    @JvmOverloads
    fun saveImage(paramsJson: String?, callbackMethod: String? = null) {
        // The URL check reads the WebView, which Android expects on its UI thread, so it runs
        // before the hop to the IO scheduler.
        Schedulers.runOnMain {
            if (isBlocked()) {
                HybridSpiDepsApi.deps.log("JsCallHandler - saveImage cancelled.")
                return@runOnMain
            }
            Schedulers.runOnIo {
                try {
                    // A null paramsJson does nothing and no callback ever fires; malformed JSON
                    // throws JSONException, which the catch below logs.
                    paramsJson?.let {
                        ImageModule(hybridContainer).saveImage(JSONObject(it), makeCallback(callbackMethod))
                    }
                } catch (e: Exception) {
                    HybridSpiDepsApi.deps.log("JsCallHandler - saveImage failed. ${e.localizedMessage}")
                }
            }
        }
    }

    /*
    * 给js调用的微信分享接口 全部共用一个方法，设置多种签名，js方便调用
    * */
    @JavascriptInterface
    @JvmOverloads
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String? = null) {
        dispatchShare(paramsJson, callbackMethod)
    }

    /*
    * 给js调用的微信分享接口 全部共用一个方法，设置多种签名，js方便调用
    * */
    @JavascriptInterface
    @JvmOverloads
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        dispatchShare(paramsJson, callbackMethod)
    }

    /*
    * 给js调用的微信分享接口 全部共用一个方法，设置多种签名，js方便调用
    * */
    @JavascriptInterface
    @JvmOverloads
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        dispatchShare(paramsJson, callbackMethod)
    }

    private fun dispatchShare(paramsJson: String?, callbackMethod: String?) {
        Schedulers.runOnMain {
            if (isBlocked()) {
                HybridSpiDepsApi.deps.log("JsCallHandler - shareWeChat cancelled.")
                return@runOnMain
            }
            Schedulers.runOnIo {
                try {
                    paramsJson?.let {
                        ShareModule(hybridContainer).shareToWechat(JSONObject(it),
                            makeCallback(callbackMethod))
                    }
                } catch (e: Exception) {
                    HybridSpiDepsApi.deps.log("JsCallHandler - shareWeChat failed. ${e.localizedMessage}")
                }
            }
        }
    }

    // true when the current page url is rejected by the engine's url filter
    private fun isBlocked(): Boolean {
        // With no activity or no loaded URL the call is allowed, and everything is allowed when
        // the deps report URL checks as skipped.
        val activity = hybridContainer.activity ?: return false
        val url = hybridContainer.webView?.url ?: return false
        if (HybridSpiDepsApi.deps.isUrlCheckSkipped()) {
            return false
        }
        return !FusionEngine.getInstance()
            .urlFilter.isAllowed(activity, url)
    }

    private fun callJs(callbackName: String, params: Any?) {
        var paramsStr = ""
        if (params != null) {
            paramsStr = params.toString()
        }
        // Example: name "cb" with params {"ok":1} gives javascript:cb({"ok":1}); and null params
        // give javascript:cb();.
        val callback = String.format(CALLBACK_TO_JS, callbackName, paramsStr)
        // Module callbacks may fire on a worker thread; evaluateJavascript must run on the UI
        // thread, so off-main calls are posted through the activity and dropped if it is null.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            evaluateJs(callback)
        } else {
            hybridContainer.activity?.runOnUiThread {
                evaluateJs(callback)
            }
        }
    }

    private fun evaluateJs(callback: String) {
        // The empty result callback means the script's return value is ignored.
        hybridContainer.webView?.evaluateJavascript(callback) { }
    }

    /**
     * A null callback name yields a null JsCallback, so the module has no way to answer the page.
     */
    private fun makeCallback(callbackName: String?): JsCallback? {
        return callbackName?.let {
            JsCallback { params ->
                var dispatchParams: Any? = params
                // A single argument is unwrapped so the page receives that value's text rather
                // than the whole collection's toString.
                if (params?.size == 1) {
                    dispatchParams = params[0]
                }
                callJs(it, dispatchParams)
            }
        }
    }

    companion object {
        private const val CALLBACK_TO_JS = "javascript:%s(%s);"
        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"
        const val TEXT_ZOOM = 100
    }
}
