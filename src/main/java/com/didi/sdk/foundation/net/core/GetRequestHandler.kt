/*
 * Builds a GET request and starts it. start is shared with the POST handler, which overrides only
 * how params are placed. With a callback, the call is enqueued on OkHttp's dispatcher; without
 * one, it is executed on a background scheduler and the response is discarded. The built Request
 * is returned so it can later identify the call to cancel.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.tools.utils.Schedulers
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * GET: params go into the query string, headers as given.
 */
open class GetRequestHandler : NetNewRequestHandler {

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        // HttpUrl.get throws IllegalArgumentException on a malformed url rather than returning
        // null.
        val httpUrl = HttpUrl.get(url).newBuilder()
        // Null values are dropped and the rest are sent through toString; for example, {a: 1, b:
        // null} on /x gives /x?a=1.
        params?.forEach { (key, value) -> if (value != null) httpUrl.addQueryParameter(key, value.toString()) }
        val builder = Request.Builder().url(httpUrl.build())
        headers?.forEach { (key, value) -> if (value != null) builder.addHeader(key, value.toString()) }
        return start(client, builder.build(), callback)
    }

    protected fun start(client: OkHttpClient, request: Request, callback: Callback?): Request {
        val call = client.newCall(request)
        if (callback != null) {
            call.enqueue(callback)
        } else {
            Schedulers.execute {
                try {
                    // close releases the connection; an IOException is swallowed because nothing
                    // waits for the result.
                    call.execute().close()
                } catch (ignored: IOException) {
                }
            }
        }
        return request
    }
}
