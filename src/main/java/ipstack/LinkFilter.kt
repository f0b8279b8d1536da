/*
 * One boolean test on a link's properties, which may be null.
 */
package ipstack

import android.net.LinkProperties

/**
 * Tells from a link's properties whether it carries IPv6 only.
 */
interface LinkFilter {
    fun isIpv6Only(linkProperties: LinkProperties?): Boolean
}
