/*
 * Declares two ways to get a Feature.QuavaRa store by name; create also takes a systemLog flag.
 */
package app.quavara

import com.didi.sdk.business.api.Feature

/**
 * Creates named key/value stores.
 */
interface StorageFactory {
    fun createStorage(name: String): Feature.QuavaRa

    fun create(name: String, systemLog: Boolean): Feature.QuavaRa
}
