/*
 * One implementation per HTTP method. NetRequestClient picks it by NetRequestType and passes in
 * its own OkHttpClient, so a handler holds no state.
 */
package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Builds the request of one method and starts it on the client: enqueued with the callback, or
 * executed in the background without one.
 */
interface NetNewRequestHandler {
    fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request
}
