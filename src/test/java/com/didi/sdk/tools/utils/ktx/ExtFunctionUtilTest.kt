/*
 * Robolectric tests for the ktx ExtFunctionUtil helpers, run inside with(ExtFunctionUtil()) so
 * that its member extensions are in scope. One ViewModelStoreOwner field backs the ViewModel test.
 * The other tests check inflation without attaching, and the fallbacks for resource and colour
 * lookups.
 */
package com.didi.sdk.tools.utils.ktx

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExtFunctionUtilTest {

    class CounterModel : ViewModel() {
        var configured = 0
    }

    /**
     * JUnit builds a new test object for each test, so each test starts with a fresh, empty store.
     */
    private val owner = object : ViewModelStoreOwner {
        private val store = ViewModelStore()
        override fun getViewModelStore() = store
    }

    @Test
    fun getViewModelKeepsOneModelPerOwnerAndConfiguresIt() = with(ExtFunctionUtil()) {
        val first = getViewModel<CounterModel>(owner) { configured++ }
        // getSelfViewModel on the owner reaches the same store as getViewModel(owner). It returns
        // the first model and runs the block again, which leaves configured at 2.
        val second = owner.getSelfViewModel<CounterModel> { configured++ }

        assertSame(first, second)
        assertEquals(2, first.configured)
    }

    @Test
    fun inflateBuildsTheLayoutWithoutAttaching() = with(ExtFunctionUtil()) {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        // The declared type LinearLayout fixes the generic type of inflate. Without an attach flag
        // the view stays parentless, yet its children are built.
        val view: LinearLayout = parent.inflate(R.layout.state_detection_item)

        assertNull(view.parent)
        assertNotNull(view.findViewById(R.id.title_view))
    }

    @Test
    fun resourceAndColorHelpersFallBack() = with(ExtFunctionUtil()) {
        assertEquals("Cancel", R.string.cancel.getStringOrEmpty())
        assertEquals("", 0.getStringOrEmpty())
        // Id 0 gives colour 0 instead of a resource error.
        assertEquals(0, 0.getColorRes())
        assertEquals(Color.GREEN, "#00FF00".parseColorOrDefault(Color.BLACK))
        // "green!" is not valid colour text, so parsing fails and the default comes back.
        assertEquals(Color.BLACK, "green!".parseColorOrDefault(Color.BLACK))
        assertEquals(Color.BLACK, (null as String?).parseColorOrDefault(Color.BLACK))
    }
}
