/*
 * Shared static thread pool sized from the processor count, with a bounded queue and threads named
 * with an increasing counter; execute hands work straight to it.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class HwThreadPool {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Eight cores give min(7, 4) = 4 core threads and 17 maximum; one core gives max(2, 0) = 2
     * core threads and 3 maximum.
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    public static final int maxPoolSize = cpuCount * 2 + 1;
    public static final int keepAliveSeconds = 30;

    /**
     * Once core threads are busy and ten tasks wait, extra threads up to the maximum start; past
     * that the default policy throws RejectedExecutionException.
     */
    @NonNull
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(10),
            new ThreadFactory() {
                public final AtomicInteger counter = new AtomicInteger();

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "HWThreadPool-" + counter.getAndIncrement());
                }
            }
    );

    public static void execute(@NonNull Runnable command) {
        executor.execute(command);
    }
}
