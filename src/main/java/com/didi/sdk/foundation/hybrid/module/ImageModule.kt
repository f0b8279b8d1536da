/*
 * Turns a page's imageUrl into bytes, either by decoding the base64 after its first comma or by
 * fetching an http or https address, and writes them to a new file. Any exception along the way,
 * such as a missing key, another scheme or a failed write, becomes errno 1.
 */
package com.didi.sdk.foundation.hybrid.module

import android.os.Environment
import android.util.Base64
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import export.JsCallback
import org.json.JSONObject
import java.io.File
import java.net.URL

/**
 * Saves a page's image (imageUrl: a web address or a base64 data URL) to the app's pictures
 * folder; the page is told errno 0 with the file's path, or 1 with errmsg.
 */
class ImageModule(private val container: HybridContainer) {

    fun saveImage(params: JSONObject, callback: JsCallback?) {
        // With no activity it returns before the callback, so the page gets no answer.
        val activity = container.activity ?: return
        val result = JSONObject()
        try {
            val imageUrl = params.getString("imageUrl")
            val bytes = if (imageUrl.startsWith("data:")) {
                Base64.decode(imageUrl.substringAfter(','), Base64.DEFAULT)
            } else {
                val url = URL(imageUrl)
                if (url.protocol != "http" && url.protocol != "https") {
                    throw IllegalArgumentException("unsupported imageUrl")
                }
                url.readBytes()
            }
            val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
            // The name comes from the current time in milliseconds and always ends in .png,
            // whatever the bytes hold.
            val file = File(dir, "IMG_${System.currentTimeMillis()}.png")
            dir.mkdirs()
            file.writeBytes(bytes)
            result.put("errno", 0).put("path", file.path)
        } catch (e: Exception) {
            result.put("errno", 1).put("errmsg", e.message)
        }
        callback?.onCallBack(result)
    }
}
