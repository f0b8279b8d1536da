/*
 * Drives Nat64Mapper and Nat64Detector, which share static state: the
 * HHDriverApplication.NAT64_TOGGLE toggle, the name passed to NetConfig.setApolloName, and the
 * prefix result Nat64Mapper holds. mapAddresses rewrites IPv4 addresses under the current prefix
 * and passes IPv6 ones through in the same order. reset removes the toggle and calls
 * resetPrefixConfig, so each test starts with no detected prefix.
 */
package ipstack

import android.net.IpPrefix
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.RouteInfo
import com.didichuxing.apollo.sdk.ToggleStore
import com.peltelin.driver.app.HHDriverApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class Nat64MapperTest {

    @After
    fun reset() {
        ToggleStore.remove(HHDriverApplication.NAT64_TOGGLE)
        Nat64Mapper.resetPrefixConfig()
    }

    /**
     * Builds a link that has only an IPv6 address, a default route and a DNS server; a non-null
     * nat64 adds the prefix the link advertises.
     */
    private fun ipv6Link(nat64: String?): LinkProperties = LinkProperties().apply {
        addLinkAddress(LinkAddress("2001:db8::5/64"))
        addRoute(RouteInfo(IpPrefix("::/0"), InetAddress.getByName("fe80::1"), null))
        addDnsServer(InetAddress.getByName("2001:db8::53"))
        nat64?.let { setNat64Prefix(IpPrefix(it)) }
    }

    @Test
    fun startPrefixMapsIpv4WhileTheToggleIsOn() {
        NetConfig.setApolloName(HHDriverApplication.NAT64_TOGGLE)
        val v4 = InetAddress.getByName("192.0.2.1")
        // With the toggle off, the IPv4 address passes through unchanged.
        assertEquals(listOf(v4), Nat64Mapper.mapAddresses(listOf(v4)))

        ToggleStore.put(HHDriverApplication.NAT64_TOGGLE, true)
        val v6 = InetAddress.getByName("2001:db8::9")
        val mapped = Nat64Mapper.mapAddresses(listOf(v4, v6))
        assertEquals(listOf(InetAddress.getByName("64:99fb::c000:201"), v6), mapped)
        // Diagnostics entry 2 holds the mapped list in fully expanded form.
        assertEquals("[64:99fb:0:0:0:0:c000:201]", Nat64Mapper.collectDiagnostics()[2])
        assertEquals(10000L, NetConfig.timeout)
    }

    @Test
    fun detectionTakesTheLinksPrefixOnlyOnAnIpv6OnlyNat64Link() {
        ToggleStore.put(HHDriverApplication.NAT64_TOGGLE, true)
        NetConfig.setApolloName(HHDriverApplication.NAT64_TOGGLE)

        Nat64Detector.detect(ipv6Link("64:ff9b::/96"))
        assertTrue(Nat64Mapper.result.hasPrefix())
        assertEquals("64:ff9b:0:0:0:0:", Nat64Mapper.result.prefix())
        assertEquals(listOf(InetAddress.getByName("64:ff9b::a00:1")), Nat64Mapper.mapAddresses(listOf(InetAddress.getByName("10.0.0.1"))))

        // A link with no advertised prefix clears the earlier result rather than keeping it.
        Nat64Detector.detect(ipv6Link(null))
        assertFalse(Nat64Mapper.result.hasPrefix())

        // An added IPv4 address means the link is no longer IPv6-only, and detection then records
        // no prefix even though the link still advertises one.
        Nat64Detector.detect(ipv6Link("64:ff9b::/96").apply { addLinkAddress(LinkAddress("192.168.1.5/24")) })
        assertFalse(Nat64Mapper.result.isIpv6Only())
        assertFalse(Nat64Mapper.result.hasPrefix())
    }
}
