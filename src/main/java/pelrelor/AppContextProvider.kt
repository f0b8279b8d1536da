/*
 * Holds one lazily built OfflinePkgMgr; the first read of offline.value initialises it with the
 * app context.
 */
package pelrelor

import com.didi.sdk.business.api.AppProvider
import com.didichuxing.pkg.download.OfflinePkgMgr

/**
 * The offline package store of the app's context, set up on first use.
 */
object AppContextProvider {

    /**
     * Kotlin's lazy is synchronized by default, so init runs once even when threads race to the
     * first read.
     */
    val offline: Lazy<OfflinePkgMgr> = lazy {
        OfflinePkgMgr.getInstance().apply { init(AppProvider.getInstance().getAppContext()) }
    }
}
