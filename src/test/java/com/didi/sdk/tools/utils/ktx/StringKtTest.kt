/*
 * Tests null-tolerant String? helpers: integer parsing, and a format wrapper that returns null
 * when the arguments do not fit the pattern.
 */
package com.didi.sdk.tools.utils.ktx

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

class StringKtTest {

    @Test
    fun toIntOrNullParsesOrGivesNull() {
        val texts: List<String?> = listOf("42", "4.2", null)

        // "4.2" is not an integer, and null is accepted as a receiver; both give null.
        assertEquals(listOf(42, null, null), texts.map { it.toIntOrNull() })
    }

    @Test
    fun format2FormatsOrGivesNullOnBadArguments() {
        val saved = Locale.getDefault()
        // The locale is pinned to US so that %.2f prints a dot as the decimal separator, and it is
        // restored afterwards.
        Locale.setDefault(Locale.US)
        try {
            assertEquals("3 km, 1.50 yuan", "%d km, %.2f yuan".format2(3, 1.5))
            assertNull("%d km".format2("three"))
            // A null format string gives an empty string, not null.
            assertEquals("", (null as String?).format2())
        } finally {
            Locale.setDefault(saved)
        }
    }
}
