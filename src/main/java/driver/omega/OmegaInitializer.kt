/*
 * Configures the shared Omega tracker from the application. The hosts come from ServerConfig. An
 * anonymous parameter provider reads the package name and company id from AppInfo.current() on
 * each call and returns a constant virtual package name. After init, one global parameter is added
 * to the same tracker instance.
 */
package driver.omega

import android.app.Application
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ServerConfig

/**
 * Omega埋点初始化
 */
object OmegaInitializer {

    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.sampleco.driver.fictitious"

    /**
     * 初始化Omega
     */
    @JvmStatic
    fun initOmega(application: Application) {
        OmegaTracker.getInstance().init(OmegaConfig.Builder()
            .context(application)
            .masHost(ServerConfig.getInstance().apmHost)
            .omegaHost(ServerConfig.getInstance().omegaUploadHost)
            .paramProvider(object : OmegaConfig.OmegaParamProvider() {
                override fun packageName(): String {
                    //根据AppInfo通过读取软件包名称获取值
                    return AppInfo.current().packageName
                }

                /**
                 * 虚拟包名称
                 */
                override fun virtualPackageName(): String {
                    return OMEGA_VIRTUAL_PACKAGE_NAME
                }

                // Read from AppInfo on every call rather than cached, the same as packageName.
                override fun companyId(): String {
                    return AppInfo.current().companyId
                }

                override fun channel(): String {
                    return ""
                }
            })
            .build())
        // Runs after init, so source_type 2 is put on the tracker that was just configured.
        OmegaTracker.getInstance().putGlobalParam("source_type", 2)
    }
}
