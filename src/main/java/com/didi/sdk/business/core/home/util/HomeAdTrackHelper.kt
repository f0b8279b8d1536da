/*
 * Sends one asynchronous GET for each non-empty URL through a single lazily built OkHttp client,
 * after passing the URL through NetRequestManager.formatUrl. Failures are only logged, and
 * responses are closed unread, so callers get no result and nothing is retried.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.NetRequestManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Reports an ad's clicks: a GET to each of its click-tracking URLs.
 */
object HomeAdTrackHelper {

    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun trackClicks(urls: List<String>?) {
        urls?.filter { it.isNotEmpty() }?.forEach { url ->
            val request = Request.Builder().url(NetRequestManager.formatUrl(url)).get().build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLogger.getLogger().log("ad click track failed: $url")
                }

                override fun onResponse(call: Call, response: Response) {
                    // Closing releases the connection; the response body is never read.
                    response.close()
                }
            })
        }
    }
}
