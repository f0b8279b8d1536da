/*
 * Creates key-value storage instances backed by MMKV or SharedPreferences, chosen by a Config
 * shared in the companion object. Each create call first makes sure the Config exists, building a
 * default one if needed. It then picks the backend from the storage mode.
 */
package app.quavara

import android.os.Build
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.Config
import com.didi.sdk.business.api.Feature
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.tencent.mmkv.MMKV
import fp.StorageLogger

/**
 * mmkv / sp 的 kv存储创建类
 */
class QuavaRaFactory : StorageFactory {

    override fun createStorage(name: String): Feature.QuavaRa {
        // Always passes false for systemLog.
        return create(name, false)
    }

    override fun create(name: String, systemLog: Boolean): Feature.QuavaRa {
        // Must run before config is read below, or the lateinit property would throw.
        ensureInit()

        val storage:Feature.QuavaRa
        // Mode 2 selects MMKV and any other value selects SharedPreferences. The default from
        // buildConfig is 1 on Android 10 and 11 and 2 elsewhere.
        if (config.storageMode == 2) {
            storage = MmkvStorage(
                name,
                config.application.applicationContext,
                systemLog,
            )
            StorageLogger.log(TAG, "create MmkvStorage: $name", systemLog)
        } else {
            storage = SharedPreferencesStorage(
                name,
                config.application.applicationContext,
                config.multiProcess,
                systemLog,
            )
            StorageLogger.log(TAG, "create SharedPreferencesStorage: $name", systemLog)
        }
        return storage
    }

    companion object ConfigHolder {
        private const val TAG = "QuavaRaFactory"


        /**
         * Marked volatile so the unlocked read in ensureInit sees a write made under the lock in
         * initialize.
         */
        @Volatile
        private var mInit: Boolean = false

        /**
         * Set only in initialize, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var config: Config

        @JvmStatic
        @Synchronized
        fun initialize(config: Config) {
            // The check and the set run under one lock, so only the first call runs
            // MMKV.initialize. A later config is ignored once mInit is true.
            if (!mInit) {
                this.config = config
                MMKV.initialize(config.application.applicationContext)
                mInit = true
            }
        }

        @JvmStatic
        fun buildConfig(): Config {
            val mpaasApp = AppProvider.getInstance().app
            val isDebugBuild = AppInfo.getInstance().isDebuggable

            // android10/11 降级为sp
            val storageMode = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                1
            } else {
                2
            }

            return Config(
                application = mpaasApp,
                debug = isDebugBuild,
                storageMode = storageMode,
                multiProcess = true
            )
        }

        private fun ensureInit() {
            // Two threads may both pass this check and build a Config, but the lock in initialize
            // applies only the first.
            if (!mInit) {
                val buildConfig = buildConfig()
                initialize(buildConfig)
            }
        }
    }
}
