package hybrid.settings

import android.webkit.URLUtil
import cb.OfflineInterceptor
import fusion.container.FusionWebContainer

/**
 * A page's resource-cache settings; a null value leaves the choice to the engine's features.
 */
class ResourceSetting(
    val isResourceCacheEnabled: Boolean? = null,
    val offlineInterceptor: OfflineInterceptor? = null,
    val cacheMimeTypes: Set<String>? = null,
    val defaultMimeTypes: Set<String>? = null
) {

    /** While the cache is set, it handles network URLs only. */
    fun shouldHandle(view: FusionWebContainer?, url: String?): Boolean? =
        isResourceCacheEnabled?.let { it && URLUtil.isNetworkUrl(url) }
}
