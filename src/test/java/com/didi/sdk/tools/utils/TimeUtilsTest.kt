/*
 * Tests TimeUtils' elapsed-time and pattern formatting and its day comparison. formatTime follows
 * the JVM default time zone, so that test pins the zone to GMT+08:00 and restores it in finally.
 * isSameDay is expected to count days in GMT+8.
 */
package com.didi.sdk.tools.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.util.TimeZone

class TimeUtilsTest {

    private fun at(iso: String) = Instant.parse(iso).toEpochMilli()

    @Test
    fun formatElapsedGivesMinutesAndSeconds() {
        // 125,000 ms is 125 s, which is 2 minutes and 5 seconds, each padded to two digits.
        assertEquals("02:05", TimeUtils.formatElapsed(125_000))
    }

    @Test
    fun formatTimeUsesThePatternAndEmptyPatternGivesEmpty() {
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        try {
            // 00:30 UTC plus eight hours is 08:30 on the same date.
            assertEquals("01月02日 08:30", TimeUtils.formatTime(at("2024-01-02T00:30:00Z"), TimeUtils.chineseMdHm))
            // A null or empty pattern gives an empty string instead of an exception.
            assertEquals("", TimeUtils.formatTime(0, null))
            assertEquals("", TimeUtils.formatTime(0, ""))
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun isSameDayCountsDaysInGmt8() {
        // Midnight in GMT+8 is 16:00 UTC.
        assertTrue(TimeUtils.isSameDay(at("2024-01-01T16:00:00Z"), at("2024-01-02T15:59:59Z")))
        assertFalse(TimeUtils.isSameDay(at("2024-01-01T15:59:59Z"), at("2024-01-01T16:00:00Z")))
        // Both instants fall on day 60 of their year, so the year has to be compared as well, not
        // only the day within it.
        assertFalse(TimeUtils.isSameDay(at("2023-03-01T00:00:00Z"), at("2024-02-29T00:00:00Z")))
    }
}
