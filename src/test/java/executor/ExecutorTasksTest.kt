/*
 * Checks the small executor helpers. toJob and toCall wrap Kotlin lambdas as well as existing
 * Runnable and Callable objects and run what they wrap. defaultIf and safeNumLargeThan0 swap in a
 * default only when their condition holds.
 */
package executor

import com.didi.sdk.the_one_executors.defaultIf
import com.didi.sdk.the_one_executors.safeNumLargeThan0
import com.didi.sdk.the_one_executors.toCall
import com.didi.sdk.the_one_executors.toJob
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Callable

class ExecutorTasksTest {

    @Test
    fun jobsAndCallsRunWhatTheyWrap() {
        var runs = 0
        val job: () -> Unit = { runs++ }
        job.toJob().run()
        Runnable { runs += 10 }.toJob().run()
        assertEquals(11, runs)
        assertEquals("a", { "a" }.toCall().call())
        assertEquals(2, Callable { 2 }.toCall().call())
    }

    @Test
    fun negativeNumbersFallBackToTheDefault() {
        assertEquals(0L, 5L.defaultIf({ it > 3 }, 0L))
        // safeNumLargeThan0 replaces -1 with the default but keeps 0, so only negative values fall
        // back.
        assertEquals(7, (-1).safeNumLargeThan0(7))
        assertEquals(0, 0.safeNumLargeThan0(7))
        assertEquals(-1L, (-1L).defaultIf({ it > 0 }, 9L))
    }
}
