/*
 * Checks that ColorAlphaUtil keeps the RGB bits and replaces only the top alpha byte, with the
 * alpha clamped to 0..255.
 */
package com.didi.sdk.tools.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ColorAlphaUtilTest {

    @Test
    fun withAlphaReplacesTheAlphaByteClamped() {
        val color = 0x80123456.toInt()

        assertEquals(0x40123456, ColorAlphaUtil.withAlpha(color, 0x40))
        assertEquals(0xFF123456.toInt(), ColorAlphaUtil.withAlpha(color, 300))
        assertEquals(0x00123456, ColorAlphaUtil.withAlpha(color, -5))
        // Half of 255 is 127.5, and the result is 127 (0x7F), not 128.
        assertEquals(0x7F123456, ColorAlphaUtil.withAlphaFraction(color, 0.5f))
        assertEquals(0xFF123456.toInt(), ColorAlphaUtil.withAlphaFraction(color, 1.2f))
    }
}
