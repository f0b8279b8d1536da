/*
 * Checks a link for an IPv6 default route and at least one DNS server. It returns false when the
 * properties are null or list no DNS.
 */
package ipstack

import android.net.LinkProperties
import java.net.Inet6Address

/**
 * Whether a link can reach IPv4 hosts through NAT64: it has an IPv6 default route and DNS servers.
 */
object LinkPropertyChecker {

    fun checkNat64(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null || linkProperties.dnsServers.isEmpty()) return false
        return linkProperties.routes.any { it.isDefaultRoute && it.destination.address is Inet6Address }
    }
}
