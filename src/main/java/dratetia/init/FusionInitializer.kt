/*
 * Registers a pay provider with the API registry, then exports the pay hybrid module into the web
 * container under that module's own name.
 */
package dratetia.init

import android.app.Application
import com.didi.sdk.business.api.ApiRegistry
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.ServerConfig as HostConfig
import com.didi.sdk.business.api.PayConfig
import com.kf.universal.base.hybrid.PayHybridModule
import common.TokenStore
import fusion.container.FusionWebContainer

object FusionInitializer {

    /**
     * Java callers can use FusionInitializer.init(app) without going through INSTANCE.
     */
    @JvmStatic
    fun init(app: Application) {
        // Each getter looks up its value at call time, so later changes to host, app id or token
        // are picked up.
        ApiRegistry.getInstance().setPayProvider(object : PayConfig.Provider {
            override fun getHost(): String {
                return HostConfig.getInstance().getPayHost()
            }

            override fun getType(): Int {
                return 2
            }

            override fun getClientId(): String {
                // An app id of 7 gives "101-7-001".
                return String.format("101-%s-001", AppInfo.getInstance().getAppId())
            }

            override fun getToken(): String {
                return TokenStore.getToken()
            }

        })
        FusionWebContainer.export(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule::class.java)
    }

}
