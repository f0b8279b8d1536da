/*
 * Sets process-wide network options on the shared NetConfig object, then gives Nat64Mapper a fresh
 * PrefixConfig, fills in its fields and commits it.
 */
package app.netconfig

import ipstack.NetConfig
import ipstack.Nat64Mapper
import ipstack.PrefixConfig

object NetworkInitializer {

    fun configureNetwork() {
        NetConfig.apply {
            retryEnabled = true
            httpsEnabled = true
            logEnabled = true
            timeout = 10000L
            dnsEnabled = true
        }

        Nat64Mapper.prefixConfig = PrefixConfig()
        Nat64Mapper.prefixConfig.enabled = true
        Nat64Mapper.prefixConfig.strict = true
        Nat64Mapper.prefixConfig.cacheEnabled = true
        Nat64Mapper.prefixConfig.dnsProxy = true
        Nat64Mapper.prefixConfig.prefix = "64:99fb::"
        Nat64Mapper.prefixConfig.mode = 1
        // Called last, so the commit comes after every field above has been set.
        Nat64Mapper.prefixConfig.commit()
    }
}
