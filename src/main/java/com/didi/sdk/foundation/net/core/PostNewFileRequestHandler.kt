/*
 * Builds an HTTP POST whose body is multipart/form-data streamed from a shared
 * MultipartSerializer, and also URL-encodes the same params into the query string. buildRequest
 * adds the headers, attaches the body, sets the URL and builds the Request, then hands the call to
 * Schedulers.executor. With a callback the call is enqueued asynchronously; without one it runs
 * blocking and its response is closed. The Request is returned at once, before the call has run.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.StreamUtils
import multipart.MultipartSerializer
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.BufferedSink
import java.io.IOException
import java.net.URLEncoder

internal class PostNewFileRequestHandler : NetNewRequestHandler {
    /**
     * Shared by every body this handler creates; contentType reads its boundary each time it is
     * asked.
     */
    val serializer = MultipartSerializer()

    private fun enqueueCall(client: OkHttpClient, request: Request, callback: Callback) {
        client.newCall(request).enqueue(callback)
    }

    private fun executeCall(client: OkHttpClient, request: Request) {
        // The response is closed unread, so its connection is released and the result is
        // discarded.
        client.newCall(request).execute().close()
    }

    private fun appendParams(url: String, params: Map<String, Any?>?): String {
        // 参数是null或空时，说明无需拼接在url后面
        if (params == null || params.isEmpty()) {
            return url
        }
        val sb = StringBuilder(url)
        // Use "&" when the URL already has a query string, so "a?x=1" with {y:2} becomes
        // "a?x=1&y=2". Keys and values are URL-encoded, so "&", "=" or "#" in them stay data.
        sb.append(if (url.indexOf("?") == -1) "?" else "&")
        for ((key, value) in params) {
            // A null value becomes the text "null", since toString on a null Any? returns that.
            sb.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value.toString(), "UTF-8")).append("&")
        }
        // Drops the trailing "&": "a" with {y:2} gives "a?y=2&", which becomes "a?y=2".
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    private fun createMultipartBody(params: Map<String, Any?>): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return MediaType.parse("multipart/form-data; boundary=" + serializer.boundary)
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                // serialize runs on each writeTo, so the body is rebuilt if OkHttp writes it
                // again.
                val `is` = serializer.serialize(params)
                val os = sink.outputStream()
                try {
                    StreamUtils.copyStream(`is`, os)
                } finally {
                    // Both streams are closed even when the copy throws, and the exception still
                    // propagates.
                    Util.closeQuietly(`is`)
                    Util.closeQuietly(os)
                }
            }
        }
    }

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val requestBuilder = Request.Builder()

        //设置header
        if (headers != null) {
            for ((key, value) in headers) {
                requestBuilder.addHeader(key, value.toString())
            }
        }

        //设置POST multipart/form-data表单参数
        requestBuilder.post(createMultipartBody(params
                ?: HashMap()))
        requestBuilder.url(appendParams(url, params))
        val request = requestBuilder.build()
        if (callback != null) {
            val f = Schedulers.executor.submit { enqueueCall(client, request, callback) }
            if (f == null) {
                Schedulers.executor.submit { executeCall(client, request) }
            }
        } else {
            Schedulers.executor.submit { executeCall(client, request) }
        }
        // Callers cannot read the response from this value; it arrives only through the callback.
        return request
    }
}
