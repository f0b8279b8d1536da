/*
 * Tests the location common helpers written as Kotlin extensions and called from Java through
 * their Kt classes. It covers coordinate sanity, NaN detection, class lookup by name and the named
 * thread dispatchers. The dispatcher test checks that the ordinary dispatcher is the one
 * registered under its name. It also checks that a task that throws does not stop later tasks on
 * the same dispatcher from running.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didichuxing.bigdata.dp.locsdk.common.ext.ClassExtKt;
import com.didichuxing.bigdata.dp.locsdk.common.ext.DLocationExtKt;
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher;
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager;
import com.didichuxing.bigdata.dp.locsdk.common.utils.DefaultThreadDispatcherKt;
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocSdkCommonTest {

    @Test
    public void correctAndNaNFixesAndClassProbe() {
        assertTrue(DLocationExtKt.locCorrect(new DLocation(40, 116, 5f, 0f, 0f, 0L, "gps")));
        // 0,0 is rejected as an incorrect fix, just like longitude 181, which lies outside ±180.
        assertFalse(DLocationExtKt.locCorrect(new DLocation(0, 0, 5f, 0f, 0f, 0L, "gps")));
        assertFalse(DLocationExtKt.locCorrect(new DLocation(40, 181, 5f, 0f, 0f, 0L, "gps")));
        // A NaN in the fourth constructor argument alone is enough to flag a NaN error.
        assertTrue(DLocationExtKt.isNaNError(new DLocation(40, 116, 5f, Float.NaN, 0f, 0L, "gps")));
        assertFalse(DLocationExtKt.isNaNError(new DLocation(40, 116, 5f, 0f, 0f, 0L, "gps")));

        assertTrue(ClassExtKt.isClassExists("java.lang.String"));
        assertFalse(ClassExtKt.isClassExists("no.such.Type"));
    }

    @Test
    public void namedDispatchersAreSharedAndRunTheirTasks() throws Exception {
        IThreadDispatcher ordinary = DefaultThreadDispatcherKt.getOrdinaryWorkThreadDispatcher();
        // The top-level accessor and the manager's lookup by name return the same instance.
        assertSame(ordinary, DLocationThreadDispatcherManager.INSTANCE.getDispatcher("Ordinary"));
        assertEquals("Ordinary", ((DLocationThreadDispatcher) ordinary).getName());

        CountDownLatch ran = new CountDownLatch(1);
        // The throwing task is queued first; the latch task queued after it must still run.
        ordinary.dispatch(() -> {
            throw new IllegalStateException("handled by the dispatcher");
        });
        ordinary.dispatch(ran::countDown);
        // The five-second bound makes a stuck dispatcher fail the test instead of hanging it.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
