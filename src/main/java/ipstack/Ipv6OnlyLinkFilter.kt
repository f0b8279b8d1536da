/*
 * Decides whether a link carries only IPv6 addresses, skipping any address whose string form is
 * null or empty.
 */
package ipstack

import android.net.LinkProperties
import com.peltelin.driver.util.SystemServices
import java.net.Inet6Address

object Ipv6OnlyLinkFilter : LinkFilter {

    override fun isIpv6Only(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null) return false
        val linkAddresses =
            linkProperties.linkAddresses.map { it.address }.iterator()
        var ipv6Only = false
        // Iterator.forEach is inline, so return false exits isIpv6Only at the first IPv4 address;
        // an empty list gives false.
        linkAddresses.forEach {
            val addr = SystemServices.addressToString(it)
            if (addr.isNullOrEmpty()) return@forEach
            if (it is Inet6Address) {
                //ipv6
                ipv6Only = true
            } else {
                return false
            }
        }
        return ipv6Only
    }
}
