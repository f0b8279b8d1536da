/*
 * Exposes one Plugin instance through a private constructor and a JvmStatic INSTANCE.
 */
package app.hybrid

import kotlin.jvm.JvmStatic
import plugin.Plugin

/**
 * Plugin 顶层单例
 */
class HybridSingleton private constructor() : Plugin {
    companion object {
        @JvmStatic
        val INSTANCE: HybridSingleton = HybridSingleton()
    }
}
