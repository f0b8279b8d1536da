/*
 * Runs a chain of gated checks on a link (IPv6-only, then NAT64 readiness, then prefix detection)
 * and always publishes the built PrefixConfig to Nat64Mapper.result, whether the chain finishes,
 * stops early or throws.
 */
package ipstack

import android.net.LinkProperties
import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

//detect nat64 support
object Nat64Detector {

    fun detect(linkProperties: LinkProperties?) {
        val prefixConfig =
            PrefixConfig()

        // return@run leaves only this block, so the finally below still publishes the partial
        // result.
        run {
            try {
                if (NetConfig.isIpv6OnlyCheckEnabled()) {
                    prefixConfig.setIpv6Only(Ipv6OnlyLinkFilter.isIpv6Only(linkProperties))
                    if (!prefixConfig.isIpv6Only()) {
                        return@run
                    }
                }


                if (NetConfig.isNat64CheckEnabled()) {
                    prefixConfig.setNat64Ready(LinkPropertyChecker.checkNat64(linkProperties))

                    if (!prefixConfig.isNat64Ready()) {
                        return@run
                    }
                }


                val nat64 =
                    Nat64PrefixUtil()

                prefixConfig.setNat64Detected(nat64.detect(linkProperties))

                // With detection switched off the flag is forced false, but the prefix and errors
                // are still recorded.
                if (!NetConfig.isDetectionEnabled()) {
                    prefixConfig.setNat64Detected(false)
                }

                prefixConfig.setPrefix(nat64.prefix())

                prefixConfig.addError(nat64.errorMessage())
            } catch (t: Throwable) {
                // A throw without a message adds an empty error string.
                prefixConfig.addError(t.message ?: "")
            } finally {
                Nat64Mapper.result =
                    prefixConfig.build()
            }
        }
    }
}
