package com.didi.sdk.foundation.hybrid.module

import android.content.Intent
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import export.JsCallback
import org.json.JSONObject

/**
 * Shares a page's title, text and link to WeChat, handing them to the WeChat app; the page is told
 * errno 0, or 1 with errmsg when WeChat is not installed.
 */
class ShareModule(private val container: HybridContainer) {

    fun shareToWechat(params: JSONObject, callback: JsCallback?) {
        val activity = container.activity ?: return
        val text = listOf("title", "content", "url").map { params.optString(it) }.filter { it.isNotEmpty() }
        val intent = Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text.joinToString("\n"))
        val result = JSONObject()
        if (intent.resolveActivity(activity.packageManager) == null) {
            result.put("errno", 1).put("errmsg", "WeChat is not installed")
        } else {
            activity.startActivity(intent)
            result.put("errno", 0)
        }
        callback?.onCallBack(result)
    }

    companion object {
        const val WECHAT_PACKAGE = "com.tencent.mm"
    }
}
