/*
 * Holds one cached thread pool and one main-thread Handler for the whole process. execute,
 * runInBackground, runAsync and runOnIo all feed the same pool. runOnMain, runDelayed and
 * postDelayed all post to the same Handler. A separate single-thread executor runs its tasks one
 * at a time, in submission order.
 */
package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread on a shared pool of background threads, or posts it to the main
 * thread.
 */
public final class Schedulers {

    /**
     * Numbers the pool threads in creation order, giving names such as schedulers-bg-1.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    /**
     * A cached pool reuses idle threads and starts a new one whenever none is free, so the thread
     * count has no fixed cap.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "schedulers-bg-" + COUNT.incrementAndGet());
            // Daemon threads don't keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Bound to the main looper, so posts run on the main thread whichever thread makes them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The same background pool, for callers that submit and keep a Future. */
    public static final ExecutorService executor = BACKGROUND;

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runAsync(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** Posts the task to the main thread. */
    public static void runOnMain(Runnable task) {
        MAIN.post(task);
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void runDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task on the background pool, for I/O. */
    public static void runOnIo(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** One background thread, for work that must run in order. */
    public static final ExecutorService single = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "schedulers-single");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs the task on the main thread after delayMillis; removeCallbacks takes it back. */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Drops the task if postDelayed posted it and it has not run yet. */
    public static void removeCallbacks(Runnable task) {
        // Works for any runnable posted to MAIN, including those from runOnMain and runDelayed,
        // and removes every pending copy of it.
        MAIN.removeCallbacks(task);
    }
}
