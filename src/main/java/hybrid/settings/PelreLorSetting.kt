/*
 * Holds the offline interceptor, a PelreLorInterceptor by default, and answers URL lookups.
 */
package hybrid.settings

import cb.OfflineInterceptor
import pelrelor.AppContextProvider
import pelrelor.PelreLorInterceptor

/**
 * A page's offline-package settings: the interceptor that serves the packages, and which URLs they
 * hold; the package store is set up on the first check.
 */
class PelreLorSetting(val offlineInterceptor: OfflineInterceptor? = PelreLorInterceptor()) {

    fun isOfflineUrl(url: String): Boolean? =
        AppContextProvider.offline.value.getPkgOffline(url.substringBefore('?'))?.use { true } ?: false
}
