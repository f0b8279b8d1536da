/*
 * Tests the Int, Float and String extension properties that read app strings and colours, convert
 * dp to pixels, and parse colour text with fallbacks. The class-level xhdpi qualifier fixes the
 * density at 2 for every test.
 */
package com.didi.sdk.tools.utils.ktx

import android.graphics.Color
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ResourceKtxKtTest {

    private val mainColor = 0xFFFF7D41.toInt()

    @Test
    fun resourceIdsGiveTheAppValuesAndNonPositiveIdsGiveEmpty() {
        assertEquals("Cancel", R.string.cancel.string)
        assertEquals(mainColor, R.color.main_color.color)
        assertEquals("", 0.string)
        // Ids of 0 or below give "" for strings and 0 for colours.
        assertEquals(0, (-1).color)
    }

    @Test
    fun pxConvertsDpAtScreenDensityTruncating() {
        // 10 dp at density 2 is exactly 20 pixels.
        assertEquals(20, 10.px)
        // 1.3 dp at density 2 is 2.6 pixels, which is cut to 2, not rounded to 3.
        assertEquals(2, 1.3f.px)
    }

    @Test
    fun parseColorOrFallsBackOnNullOrBadText() {
        assertEquals(Color.RED, "#FF0000".parseColorOr(Color.BLUE))
        assertEquals(Color.BLUE, "#12".parseColorOr(Color.BLUE))
        assertEquals(Color.BLUE, (null as String?).parseColorOr(Color.BLUE))
        assertEquals(0x800000FF.toInt(), "#800000FF".color)
        // When the text is unparsable or null, the fallback is the given resource id resolved to
        // its colour, not the raw id.
        assertEquals(mainColor, "oops".parseColorResOr(R.color.main_color))
        assertEquals(mainColor, (null as String?).parseColorResOr(R.color.main_color))
    }
}
