/*
 * Passes every request through unchanged. intercept3 hands the chain's current request to the next
 * link and returns that link's result. The deprecated shouldInterceptRequest defers to the
 * Interceptor default.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import interceptor.Interceptor
import response.Response
import hybrid.web.WebRequest
import hybrid.web.WebResourceResponse2
import fusion.container.FusionWebContainer


class PelreLorInterceptor : Interceptor {

    private val pelreLorTag: String = "PelreLorInterceptor"

    @Deprecated("replace with intercept(chain: Chain): IWebResourceResponse",ReplaceWith("intercept(chain: Chain)"))
    override fun shouldInterceptRequest(
        view: FusionWebContainer?,
        request: WebRequest?
    ): WebResourceResponse2? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun intercept3(chain: Interceptor.Chain): Response? {
        val request = chain.request()
        val url = request?.url?.toString()?:""
        // Adds no response of its own, so the outcome depends only on the later links.
        return chain.proceed(request)
    }

}
