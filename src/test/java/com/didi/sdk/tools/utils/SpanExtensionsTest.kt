/*
 * Checks that setBold and setForegroundColor each add exactly one span over the given range with
 * the inclusive-exclusive flag. Both return the same SpannableString, so the calls can be chained.
 */
package com.didi.sdk.tools.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanExtensionsTest {

    @Test
    fun setBoldAndForegroundColorStyleOnlyTheRange() {
        val text = SpannableString("Fare 12 yuan")

        // The range 5..7 covers "12" in "Fare 12 yuan", and the end 7 is exclusive.
        val styled = text.setBold(5, 7).setForegroundColor(5, 7, Color.RED)

        assertSame(text, styled)
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        val color = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(Color.RED, color.foregroundColor)
        for (span in listOf(bold, color)) {
            assertEquals(5, text.getSpanStart(span))
            assertEquals(7, text.getSpanEnd(span))
            // With INCLUSIVE_EXCLUSIVE, text typed at the start of the range takes the style,
            // while text typed at its end does not.
            assertEquals(Spanned.SPAN_INCLUSIVE_EXCLUSIVE, text.getSpanFlags(span))
        }
    }
}
