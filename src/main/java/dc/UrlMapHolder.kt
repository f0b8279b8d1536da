/*
 * A process-wide map from a page's full URL to its parsed query parameters. getUrlMaps returns the
 * live concurrent map itself, for callers to fill and read from any thread.
 */
package dc

import java.util.concurrent.ConcurrentHashMap

/**
 * The query parameters parsed from each page URL, kept by the full URL.
 */
object UrlMapHolder {

    private val urlMaps: MutableMap<String, Map<String, String>> = ConcurrentHashMap()

    @JvmStatic
    fun getUrlMaps(): MutableMap<String, Map<String, String>> = urlMaps
}
