/*
 * Defines the location plugin contract, where every lifecycle and listener method by default only
 * logs the implementing class's provider alias, so implementations override just what they use.
 * The alias is read by reflection from a runtime ServiceProvider annotation on each call. The
 * companion holds the alias strings and resolves a plugin by alias through PluginLoader, falling
 * back to the default-alias registration when the lookup yields null.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import loader.PluginLoader
import spi.ServiceProvider

@Keep
interface DLocationPlugin {

    // The provider annotation declared on the implementing class, if any
    val serviceProvider: ServiceProvider?
        get() = this.javaClass.getAnnotation(ServiceProvider::class.java)

    @Keep
    fun reStart() {
        // The alias is null, and logs as "null", when the implementing class has no
        // ServiceProvider annotation.
        LogHelper.log("${serviceProvider?.alias} reStart")
    }

    @Keep
    fun start() {
        LogHelper.log("${serviceProvider?.alias} start")
    }

    @Keep
    fun stop() {
        LogHelper.log("${serviceProvider?.alias} stop")
    }

    @Keep
    fun destroy() {
        LogHelper.log("${serviceProvider?.alias} destroy")
    }

    @Keep
    fun removeLocationListener(locationListener: DLocationListener) {
        LogHelper.log("${serviceProvider?.alias} removeLocationListener ${locationListener.javaClass.name}")
    }

    @Keep
    fun setLocationListener(locationListener: DLocationListener) {
        LogHelper.log("${serviceProvider?.alias} setLocationListener ${locationListener.javaClass.name}")
    }

    companion object {
        const val ALIAS_DIDI_BD = "alias_didi_bd"
        const val ALIAS_DIDI_RTK = "alias_didi_rtk"
        const val ALIAS_DIDI_FLP = "alias_didi_flp"
        const val ALIAS_DIDI_VDR = "alias_didi_vdr"
        const val ALIAS_DIDI_WIFI = "alias_didi_wifi"
        const val ALIAS_DEFAULT = "alias_default"
        const val ALIAS_GPS = "alias_gps"
        const val ALIAS_NLP = "alias_nlp"

        @Retention(AnnotationRetention.RUNTIME)
        annotation class Alias(val values: Array<String>)

        // Falls back to the default plugin when none is registered for the alias
        @Alias(
            values = [
                ALIAS_DEFAULT,
                ALIAS_GPS,
                ALIAS_NLP,
                ALIAS_DIDI_VDR,
                ALIAS_DIDI_FLP,
                ALIAS_DIDI_RTK,
                ALIAS_DIDI_BD,
                ALIAS_DIDI_WIFI,
            ]
        )
        fun loadPlugin(alias: String): DLocationPlugin {
            /**
             * If get() returns null for the alias, a second lookup under ALIAS_DEFAULT is cast as
             * non-null, so it throws if that also yields null.
             */
            return PluginLoader.load(DLocationPlugin::class.java, alias).get()
                    as DLocationPlugin? ?: PluginLoader.load(DLocationPlugin::class.java, ALIAS_DEFAULT).get() as DLocationPlugin
        }
    }
}
