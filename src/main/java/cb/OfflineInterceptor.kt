package cb

/**
 * The interceptors that the web settings hand to a page's resource chain.
 */
typealias OfflineInterceptor = interceptor.Interceptor
