/*
 * Runs a task through HwThreadPool.execute and checks three things: it runs on a thread whose name
 * starts with "HWThreadPool-", the core size is between 2 and 4, and the work queue holds 10 in
 * total.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class HwThreadPoolTest {

    @Test
    public void executeRunsOnBoundedNamedPool() throws Exception {
        AtomicReference<String> name = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        HwThreadPool.execute(() -> {
            name.set(Thread.currentThread().getName());
            done.countDown();
        });
        // The latch makes the test wait up to 5 s, and countDown happens-before await returns, so
        // the name the task stored is visible afterwards.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(name.get(), name.get().startsWith("HWThreadPool-"));
        int core = HwThreadPool.executor.getCorePoolSize();
        assertTrue(core >= 2 && core <= 4);
        // remainingCapacity plus size gives the total capacity however many tasks are waiting at
        // this moment.
        assertEquals(10, HwThreadPool.executor.getQueue().remainingCapacity() + HwThreadPool.executor.getQueue().size());
    }
}
