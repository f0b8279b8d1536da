/*
 * Extends the GET handler only to reuse start. buildRequest is replaced so params go into a form
 * body and the url is used unchanged, with no query added.
 */
package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * POST: params go into a form-encoded body, headers as given.
 */
internal class PostRequestHandler : GetRequestHandler() {

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val body = FormBody.Builder()
        // Null values are skipped and the rest form-encoded through toString; {a: 1} gives the
        // body a=1 as application/x-www-form-urlencoded, and empty or null params give an empty
        // body.
        params?.forEach { (key, value) -> if (value != null) body.add(key, value.toString()) }
        val builder = Request.Builder().url(url).post(body.build())
        headers?.forEach { (key, value) -> if (value != null) builder.addHeader(key, value.toString()) }
        return start(client, builder.build(), callback)
    }
}
