/*
 * Builds a title bar above a weighted WebView, then wires the fusion settings, the client chain
 * and the JavaScript bridge to that view. It loads the intent's data URL after rewriting it. The
 * activity serves as its own HybridContainer, and the WebView is released on destroy.
 */
package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import app.webutil.WebViewCleaner
import com.didi.onehybrid.business.function.cache.resourceintercept.ResourceInterceptItem
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.foundation.hybrid.WebUtils
import fusion.container.FusionWebContainer
import fusion.webclient.FusionWebViewClient
import hybrid.settings.BridgeSetting
import hybrid.settings.FusionBusinessSetting
import hybrid.settings.FusionSettingSupervisor
import hybrid.settings.PelreLorSetting

/**
 * The app's web page: the intent's URL in a FusionWebView, through the fusion container and its
 * handler chain (FusionWebViewClient, then ResourceInterceptItem), under the title bar that
 * PageNavigator's options ask for.
 */
open class WebActivity : Activity(), HybridContainer {

    private lateinit var webView: FusionWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TextView(this).apply {
            text = intent.getStringExtra(PageNavigator.EXTRA_TITLE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(32, 24, 32, 24)
            // The bar shows unless the intent sets this flag to false; a missing extra counts as
            // shown.
            visibility = if (intent.getBooleanExtra(PageNavigator.EXTRA_SHOW_TITLE_BAR, true)) View.VISIBLE else View.GONE
        }
        // Assigned before any early return below, so onDestroy can always release it.
        webView = FusionWebView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            // Height 0 with weight 1 makes the page fill whatever space the title bar leaves.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })

        val runtimeInfo = FusionRuntimeInfo()
        // One supervisor and one runtime info are shared by the client, its next handler and the
        // container, so all of them see the same settings and state.
        val supervisor = FusionSettingSupervisor(null, FusionBusinessSetting(), PelreLorSetting(), BridgeSetting())
        val client = FusionWebViewClient(supervisor, runtimeInfo)
        client.setNext(ResourceInterceptItem(supervisor, runtimeInfo))
        FusionWebContainer(this, webView, client, supervisor, runtimeInfo)
        webView.settings.textZoom = JsCallHandler.TEXT_ZOOM
        // Added before loadUrl because an object injected into a WebView becomes visible to the
        // page only on its next load.
        webView.addJavascriptInterface(JsCallHandler(this), JsCallHandler.JsCallHandlerAlias)

        // A missing data string or a null from handleUrl ends onCreate here, so nothing is loaded
        // and only the title bar shows.
        val url = WebUtils.instance.handleUrl(supervisor.rewriteUrl(intent.dataString ?: return)) ?: return
        supervisor.setOfflineOpen(supervisor.isOfflineUrl(url))
        webView.loadUrl(url, supervisor.getHeaders())
    }

    override fun onDestroy() {
        WebViewCleaner.releaseFusionWebView(webView)
        super.onDestroy()
    }

    override fun getActivity(): Activity = this

    override fun getWebView(): WebView = webView
}
