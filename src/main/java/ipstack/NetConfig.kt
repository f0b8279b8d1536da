/*
 * Static net settings shared by everyone who reads them. The IPv6 checks read the toggle named by
 * setApolloName each time they are called, so a change to the toggle takes effect without a
 * restart.
 */
package ipstack

import com.didichuxing.apollo.sdk.Apollo

/**
 * The net settings that NetworkInitializer sets at start (retry, https, log, request timeout in
 * milliseconds, DNS), and the IPv6/NAT64 switch: on while the Apollo toggle named by setApolloName
 * is on; its parameters turn the single checks off (0).
 */
object NetConfig {
    var retryEnabled = false
    var httpsEnabled = false
    var logEnabled = false
    var timeout = 0L
    var dnsEnabled = false

    /**
     * Volatile, so a name set on one thread is seen by the check methods on others.
     */
    @Volatile
    private var apolloName: String? = null

    fun setApolloName(name: String) {
        apolloName = name
    }

    /**
     * Stays false until setApolloName has been called.
     */
    fun isEnabled(): Boolean = apolloName?.let { Apollo.getToggle(it).allow() } ?: false

    fun isIpv6OnlyCheckEnabled(): Boolean = param("ipv6_only_check")

    fun isNat64CheckEnabled(): Boolean = param("nat64_check")

    fun isDetectionEnabled(): Boolean = param("detection")

    /**
     * A missing name or a missing param both count as on, because the default is 1. A param set to
     * 0 turns its check off, so "nat64_check"=0 makes isNat64CheckEnabled false.
     */
    private fun param(key: String): Boolean =
        apolloName?.let { Apollo.getToggle(it).experiment.getParam(key, 1) != 0 } ?: true
}
