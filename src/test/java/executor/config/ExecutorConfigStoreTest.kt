/*
 * Checks that ExecutorConfigStore copies the executor toggle's parameters into preferences for the
 * next start, and that a disabled toggle saves the defaults instead.
 */
package executor.config

import com.didichuxing.apollo.sdk.ToggleStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExecutorConfigStoreTest {

    @After
    fun clearToggle() {
        // Removing the toggle after each test keeps its value from reaching other tests.
        ToggleStore.remove(ExecutorConfigStore.SP_CONFIG_NAME)
    }

    @Test
    fun toggleSettingsAreSavedForTheNextStartAndDefaultsWhenOff() {
        val context = RuntimeEnvironment.getApplication()
        // Toggle numbers arrive as doubles and are turned into ints, a long and a boolean, with
        // 1.0 becoming true. Fields with no key here load as -1, except the third, which loads as
        // 128.
        ToggleStore.put(ExecutorConfigStore.SP_CONFIG_NAME, true,
            mapOf("ioMaxSize" to 64.0, "keepAliveTime" to 3000.0, "trace" to 1.0, "strategy" to 2.0))
        ExecutorConfigStore.saveToPrefs(context)
        assertEquals(ExecutorSettings(-1, 64, 128, 3000L, true, -1, -1, 2), ExecutorConfigStore.loadFromPrefs(context))

        ToggleStore.put(ExecutorConfigStore.SP_CONFIG_NAME, false)
        ExecutorConfigStore.saveToPrefs(context)
        assertEquals(ExecutorConfigStore.defaultConfig(), ExecutorConfigStore.loadFromPrefs(context))
    }
}
