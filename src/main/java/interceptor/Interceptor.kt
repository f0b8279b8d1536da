/*
 * Each interceptor either answers a resource request or calls chain.proceed with the wrapped
 * request, which hands it to the next link. By default shouldInterceptRequest answers nothing, so
 * only intercept3 must be written.
 */
package interceptor

import fusion.container.FusionWebContainer
import hybrid.web.WebRequest
import hybrid.web.WebResourceResponse2
import intercept.RequestWrapper
import response.Response

/**
 * One link of a page's resource chain: answers a request itself, or hands it on with
 * chain.proceed; null lets the WebView load it.
 */
interface Interceptor {

    fun shouldInterceptRequest(view: FusionWebContainer?, request: WebRequest?): WebResourceResponse2? = null

    fun intercept3(chain: Chain): Response?

    interface Chain {
        fun request(): RequestWrapper

        fun proceed(request: RequestWrapper): Response?
    }
}
