/*
 * Wraps a request so the interceptor chain can pass it on. Every WebRequest member goes by
 * delegation to the wrapped request.
 */
package intercept

import hybrid.web.RequestStats
import hybrid.web.WebRequest

/**
 * A request as it goes down the interceptor chain; extra() keeps its interception figures.
 */
class RequestWrapper(private val request: WebRequest) : WebRequest by request {

    /**
     * The figures are read from the wrapped request's requestBody, and the result is null whenever
     * that is null.
     */
    fun extra(): RequestStats? = request.requestBody
}
