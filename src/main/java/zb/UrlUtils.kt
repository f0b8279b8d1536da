/*
 * Static URL helpers. splitUrl cuts a URL into its base and query, parseParams turns that query
 * into an ordered map, and evaluateScript runs a script in a web container when both the container
 * and the script are present.
 */
package zb

import android.net.Uri
import android.webkit.URLUtil
import fusion.container.FusionWebContainer

/**
 * URL helpers of the web client: network URL check, query split and parse, script evaluation.
 */
object UrlUtils {

    /**
     * True only for http and https URLs, as URLUtil.isNetworkUrl decides.
     */
    @JvmStatic
    fun isUrl(url: String): Boolean = URLUtil.isNetworkUrl(url)

    /** The URL before its query, and the query (null when there is none); the fragment is dropped. */
    @JvmStatic
    fun splitUrl(url: String): Pair<String, String?> {
        val noFragment = url.substringBefore('#')
        val index = noFragment.indexOf('?')
        return if (index == -1) Pair(noFragment, null) else Pair(noFragment.substring(0, index), noFragment.substring(index + 1))
    }

    /** The query's parameters, decoded; a name repeated keeps its first value. */
    @JvmStatic
    fun parseParams(query: String): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val name = Uri.decode(pair.substringBefore('='))
            // Only the first '=' splits, so "k=a=b" maps k to "a=b". A bare "b" maps b to an empty
            // string, and the empty pairs that "&&" produces are skipped.
            val value = if (pair.contains('=')) Uri.decode(pair.substringAfter('=')) else ""
            params.putIfAbsent(name, value)
        }
        return params
    }

    @JvmStatic
    fun evaluateScript(container: FusionWebContainer?, script: String) {
        if (script.isNotEmpty()) {
            container?.evaluateJavascript(script, null)
        }
    }
}
