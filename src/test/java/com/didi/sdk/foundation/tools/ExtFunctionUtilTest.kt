/*
 * Robolectric tests for the helper extensions that are reached through an ExtFunctionUtil
 * receiver. Each test runs inside with(ExtFunctionUtil()) so that these member extensions resolve.
 * The tests check string and colour lookups by resource id, colour parsing with a default,
 * dp-to-pixel conversion, layout inflation and the reuse of one ViewModel per owner, all against
 * the app's real resources.
 */
package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ExtFunctionUtilTest {

    /**
     * Counts how often the configure block given to getViewModel runs, so the test can see that
     * the block runs on every call, even when the model is reused.
     */
    class CounterModel : ViewModel() {
        var configured = 0
    }

    /**
     * The xhdpi qualifier gives a density of 2, so 1.5 dp becomes 3 pixels in the last assertion.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun resourceIdsGiveValuesAndBadIdsOrColorsFallBack() = with(ExtFunctionUtil()) {
        assertEquals("Cancel", R.string.cancel.getStringOrEmpty())
        // Id 0 and the negative id below give an empty string instead of a failed lookup.
        assertEquals("", 0.getStringOrEmpty())
        assertEquals("", (-1).formatStringOrEmpty("x"))
        assertEquals(0xFFFF7D41.toInt(), R.color.main_color.getColorById())
        assertEquals(Color.TRANSPARENT, 0.getColorById())
        assertEquals(Color.RED, "#FF0000".parseColorOrDefault(5))
        // "#12" is not a length the parser accepts, so the default 5 comes back, as it does for a
        // null receiver.
        assertEquals(5, "#12".parseColorOrDefault(5))
        assertEquals(5, null.parseColorOrDefault(5))
        assertEquals(3, 1.5.dpToPixels())
    }

    @Test
    fun layoutsInflateAndViewModelsAreKeptPerOwner() = with(ExtFunctionUtil()) {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // inflateView2 builds the view against parent but leaves it unattached, while inflate with
        // true adds it to parent, which gives the single child.
        val view = R.layout.state_detection_item.inflateView2(parent)
        assertEquals(null, view.parent)
        assertEquals(1, parent.apply { inflate<android.view.View>(R.layout.state_detection_item, true) }.childCount)

        val store = ViewModelStore()
        val owner = ViewModelStoreOwner { store }
        // Both calls go through the same store, so the second call returns the first instance and
        // the block has run twice on it.
        val first = getViewModel<CounterModel>(owner) { configured++ }
        assertSame(first, getViewModel<CounterModel>(owner) { configured++ })
        assertEquals(2, first.configured)
    }
}
