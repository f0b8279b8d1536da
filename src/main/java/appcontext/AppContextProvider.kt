/*
 * Answers context questions for the SDK layer through one shared instance. Each answer is read
 * fresh on every call: the permission check, the current order from OrderCache, and the analytics
 * id from Omega.
 */
package appcontext

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppProvider
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import servingorder.ServingOrderInfo

/**
 * What the app offers the SDK layer about its context: whether it can record sound, the orders in
 * service, and the ids of this install that requests carry.
 */
class AppContextProvider {

    /** True when the app holds the microphone permission. */
    fun isSupportRecord(): Boolean = ContextCompat.checkSelfPermission(AppProvider.getInstance().appContext,
        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /**
     * Returns a new OrderModule on each call; it holds no state and only forwards to OrderCache.
     */
    fun getOrderModule(): OrderModule = OrderModule()

    /** The orders in service, from the order cache. */
    class OrderModule {
        /** The first order in service, or null. */
        fun getCurrentOrder(): ServingOrderInfo? = OrderCache.getInstance().getCurrentOrder()
    }

    /**
     * The instance is made once when the companion loads; JvmStatic exposes it and getSuuid to
     * Java as statics.
     */
    companion object {
        @JvmStatic
        val instance = AppContextProvider()

        /** The install's analytics id, the same in every request of this process. */
        @JvmStatic
        fun getSuuid(): String = Omega.getOmegaId()
    }
}
