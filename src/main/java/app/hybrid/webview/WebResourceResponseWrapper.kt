/*
 * Exposes an Android WebResourceResponse through WebResourceResponse2, passing every read and
 * write straight to the wrapped response so that changes land on it; with a null response, most
 * reads return null and writes are dropped. Status, reason and header access is marked as needing
 * API 21.
 */
package app.hybrid.webview

import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import hybrid.web.WebResourceResponse2
import java.io.InputStream

internal class WebResourceResponseWrapper(private val response: WebResourceResponse?) : WebResourceResponse2 {
    /**
     * Hands back the wrapped platform response itself, or null, for callers that need the platform
     * type.
     */
    override fun getResponse(): Any? = response
    override fun getData() = response?.data
    override fun getEncoding() = response?.encoding
    override fun getMimeType() = response?.mimeType

    @RequiresApi(21)
    override fun getStatusCode() = response?.statusCode ?: -1

    @RequiresApi(21)
    override fun getReasonPhrase() = response?.reasonPhrase

    @RequiresApi(21)
    override fun getResponseHeaders() = response?.responseHeaders

    override fun setData(data: InputStream?) {
        response?.data = data
    }

    override fun setEncoding(encoding: String?) {
        response?.encoding = encoding
    }

    override fun setMimeType(mimeType: String?) {
        response?.mimeType = mimeType
    }

    @RequiresApi(21)
    override fun setStatusAndReason(statusCode: Int, reasonPhrase: String) {
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    @RequiresApi(21)
    override fun setResponseHeaders(headers: Map<String, String>?) {
        response?.responseHeaders = headers
    }
}
