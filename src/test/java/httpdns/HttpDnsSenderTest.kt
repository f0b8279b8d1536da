/*
 * Tests HttpDnsSender against a MockWebServer. The hosts to resolve go out as one form-encoded
 * POST with the sender's query string. Only records with a hostname and a positive ttl come back,
 * and a missing ips list reads as empty. Server errors, a nonzero code and empty input all give an
 * empty list, and the JSON helpers fall back to empty collections on bad input.
 */
package httpdns

import com.didiglobal.lolly.HttpDnsConfig
import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import httpdns.JsonUtils.printMost
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpDnsSenderTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Initialises HttpDnsManager against the mock server's url on every call, then blocks up to 10
     * seconds for the callback, so a callback that never fires fails the test with a timeout.
     */
    private fun resolve(hosts: Set<String>): List<DnsRecord> {
        HttpDnsManager.init(HttpDnsConfig(server.url("/d"), "", OkHttpClient()))
        val result = CompletableFuture<List<DnsRecord>>()
        HttpDnsSender.resolveHosts(hosts) { result.complete(it) }
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun hostsArePostedAndOnlyValidRecordsComeBack() {
        server.enqueue(MockResponse().setBody("""{"code":0,"records":[
            {"hostname":"a.example","ttl":60,"ips":[{"ip":"192.0.2.1"}]},
            {"hostname":"b.example","ttl":30},
            {"hostname":"","ttl":60},{"hostname":"c.example","ttl":0}]}"""))

        val records = resolve(linkedSetOf("a.example", "b.example"))

        // Records with an empty hostname or a ttl of 0 are dropped, and the rest keep the
        // response's order.
        assertEquals(listOf("a.example", "b.example"), records.map { it.hostname })
        assertEquals("192.0.2.1", records[0].ips[0].ip)
        assertTrue(records[1].ips.isEmpty())
        val request = server.takeRequest()
        assertEquals("/d?v=1.0.0&ipv6=1&uid=", request.path)
        // Hosts are joined by a space, which is url-encoded as %20.
        assertEquals("hosts=a.example%20b.example", request.body.readUtf8())
    }

    @Test
    fun failuresAndEmptyInputGiveNoRecords() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"code":1,"records":[{"hostname":"a.example","ttl":60}]}"""))
        assertTrue(resolve(setOf("a.example")).isEmpty())
        assertTrue(resolve(setOf("a.example")).isEmpty())
        assertTrue(resolve(emptySet()).isEmpty())
        // Only two requests reach the server, because the empty set is answered without a network
        // call.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun jsonHelpersFallBackToEmptyAndPrintAtMostN() {
        assertEquals(listOf("x"), JsonUtils.fromJsonList<String>("[\"x\"]", List::class.java))
        assertTrue(JsonUtils.fromJsonList<String>("{bad", List::class.java).isEmpty())
        assertTrue(JsonUtils.fromJsonMap<Any>("").isEmpty())
        // printMost shows the first n items as JSON followed by the full size when there are more,
        // and with n or fewer items it prints just the JSON array.
        assertEquals("top2=[\"a\",\"b\"] ... 共3个", linkedSetOf("a", "b", "c").printMost(2))
        assertEquals("[\"a\"]", setOf("a").printMost(2))
        assertFalse(DemoPackageChecker.isDemoPackage())
    }
}
