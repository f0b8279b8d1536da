package com.didi.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public final class ThreadUtils {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        WORKERS.execute(task);
    }
}
