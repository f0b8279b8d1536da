package com.didi.sdk.tools.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread on a shared pool of background threads.
 */
public final class Schedulers {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "schedulers-bg-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /** The same background pool, for callers that submit and keep a Future. */
    public static final ExecutorService executor = BACKGROUND;

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
