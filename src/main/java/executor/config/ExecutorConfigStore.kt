/*
 * Keeps executor tuning values in a remote Apollo toggle and in a private SharedPreferences file.
 * saveToPrefs copies the remote values into the file, and loadFromPrefs reads them back. Every
 * fallback path ends in defaultConfig, whose values match the per-key defaults.
 */
package executor.config

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo
import logger.ExecutorLogger

object ExecutorConfigStore {

    /**
     * Serves as both the preferences file name and the Apollo toggle name.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"
    private const val KEY_TRACE = "trace"

    /**
     * Missing keys fall back one by one to their defaults, so a partly written file mixes stored
     * and default values. Any exception returns the full default instead.
     */
    fun loadFromPrefs(context: Context): ExecutorSettings {
        return try {
            val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            val cpuCoreOpt = sp.getInt(KEY_CPU_CORE_OPT, -1)
            val ioMaxSize = sp.getInt(KEY_IO_MAX_SIZE, 128)
            val cpuCacheSize = sp.getInt(KEY_CPU_CACHE_SIZE, 128)
            val keepAlive = sp.getLong(KEY_KEEP_ALIVE_TIME, 15 * 1000)
            val trace = sp.getBoolean(KEY_TRACE, false)
            val cpuPriority = sp.getInt(KEY_CPU_P, -1)
            val ioPriority = sp.getInt(KEY_IO_P, -1)
            val strategy = sp.getInt(KEY_STRATEGY, -1)
            val settings = ExecutorSettings(cpuCoreOpt, ioMaxSize, cpuCacheSize, keepAlive, trace,
                cpuPriority, ioPriority, strategy)
            ExecutorLogger.info("readFromSp: $settings")
            settings
        } catch (e: Exception) {
            ExecutorLogger.error("getConfigSP failed ${e.message}")
            defaultConfig()
        }
    }

    /**
     * Remote values are used only when the toggle allows it; a disallowed toggle or an exception
     * ends in defaultConfig. Parameter names here differ from the local keys.
     */
    fun fetchFromApollo(): ExecutorSettings {
        try {
            val toggle = Apollo.getToggle(SP_CONFIG_NAME)
            if (toggle.allow()) {
                val exp = toggle.experiment
                // trace arrives as an integer, and any nonzero value counts as true: 0 gives
                // false, 2 gives true.
                val config = ExecutorSettings(
                    exp.getParam("cpuCoreOpt", -1),
                    exp.getParam("ioMaxSize", 128),
                    exp.getParam("cpuCacheSize", 128),
                    exp.getParam("keepAliveTime", 15 * 1000),
                    exp.getParam("trace", 0) != 0,
                    exp.getParam("cpuPriority", -1),
                    exp.getParam("ioPriority", -1),
                    exp.getParam("strategy", -1)
                )
                return config
            }
        } catch (e: Exception) {
            ExecutorLogger.error("Apollo getConfig error: ${e.message}")
        }
        //都没有取到,那就使用默认的值
        return defaultConfig()
    }

    fun defaultConfig() = ExecutorSettings(-1, 128, 128, 15 * 1000, false, -1, -1, -1)

    /**
     * Every key is overwritten with whatever fetchFromApollo returns, so a failed remote read
     * stores the defaults.
     */
    fun saveToPrefs(context: Context) {
        val settings = fetchFromApollo()
        ExecutorLogger.info("save to sp : $settings")
        val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putInt(KEY_CPU_CORE_OPT, settings.cpuCoreOpt)
        edit.putInt(KEY_IO_MAX_SIZE, settings.ioMaxSize)
        edit.putInt(KEY_CPU_CACHE_SIZE, settings.cpuCacheSize)
        edit.putLong(KEY_KEEP_ALIVE_TIME, settings.keepAliveTime)
        edit.putBoolean(KEY_TRACE, settings.trace)
        edit.putInt(KEY_CPU_P, settings.cpuPriority)
        edit.putInt(KEY_IO_P, settings.ioPriority)
        edit.putInt(KEY_STRATEGY, settings.strategy)
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        edit.apply()
    }
}
