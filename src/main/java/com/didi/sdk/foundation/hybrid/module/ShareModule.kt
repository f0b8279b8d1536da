/*
 * Builds a OneKeyShareInfo from the page's parameters on the calling thread. It then shows the
 * share through ShareDispatcher from the UI thread, with a listener that holds the page's
 * callback.
 */
package com.didi.sdk.foundation.hybrid.module

import app.share.ShareDispatcher
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import export.JsCallback
import org.json.JSONObject
import sharecore.ShareContract

/**
 * Shares a page's title, content, url and imageUrl to WeChat friends through the app's share
 * dispatcher, on the main thread; a share that fails answers the page errno, the error code.
 */
class ShareModule(private val container: HybridContainer) {

    fun shareToWechat(params: JSONObject, callback: JsCallback?) {
        val activity = container.activity ?: return
        // optString yields an empty string for a missing key, so absent fields reach the share as
        // "" rather than null.
        val info = OneKeyShareInfo().apply {
            platform = SharePlatform.WXCHAT_PLATFORM
            title = params.optString("title")
            content = params.optString("content")
            url = params.optString("url")
            imageUrl = params.optString("imageUrl")
        }
        // Posting to the UI thread lets the dispatcher show its interface whichever thread
        // delivered the page's call; the info built above is captured as it is.
        activity.runOnUiThread {
            ShareDispatcher.show(activity, info, object : ShareContract.ShareStatusListener {
                override fun onFailed(platform: SharePlatform?) {
                }

                override fun onError(platform: SharePlatform?, errorCode: Int) {
                    callback?.onCallBack(JSONObject().put("errno", errorCode))
                }
            })
        }
    }
}
