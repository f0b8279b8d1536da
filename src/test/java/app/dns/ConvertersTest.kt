/*
 * Checks that the Converters10 column converters turn lists, maps and IP records into strings and
 * back without losing entries. Null or empty input reads as an empty string or an empty list,
 * never null. After the IP round trip only the ip field is compared.
 */
package app.dns

import com.didiglobal.lolly.data.IpRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConvertersTest {

    @Test
    fun columnsRoundTripAndNullsReadBackEmpty() {
        assertEquals(listOf("a", "b"), Converters10.stringToList(Converters10.listToString(listOf("a", "b"))))
        assertEquals(mapOf("k" to "v"), Converters10.stringToMap(Converters10.mapToString(mapOf("k" to "v"))))
        val ips = Converters10.stringToIpRecords(Converters10.ipRecordsToString(listOf(IpRecord("192.0.2.7"))))
        assertEquals("192.0.2.7", ips[0].ip)
        assertEquals("", Converters10.listToString(null))
        assertTrue(Converters10.stringToList(null).isEmpty())
        assertTrue(Converters10.stringToIpRecords("").isEmpty())
    }
}
