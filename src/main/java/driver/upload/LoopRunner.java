/*
 * Runs a task over and over on one background thread, waiting a set interval between runs.
 * startLoop clears running and creates the thread if none exists. Each cycle runs the task unless
 * running is set, then waits on a shared lock that wake can signal early. stop flags the thread
 * and drops its reference, so a later startLoop begins a fresh thread.
 */
package driver.upload;

import android.os.Process;

public class LoopRunner {
    public static final String TAG = "sixgypada";
    public static final int DEFAULT_INTERVAL_MS = 3000;

    // while set, the loop thread skips the task
    public boolean running;
    public boolean stopped;

    public boolean started = false;

    /**
     * Wait between cycles in milliseconds. With the default of 3000 the task runs about every 3 s
     * plus its own run time. A new value takes effect at the next wait.
     */
    public long intervalMs = DEFAULT_INTERVAL_MS;
    public Runnable task;
    public LoopEngineThread loopThread;
    public final Object lock = new Object();

    public LoopRunner(Runnable command) {
        task = command;
    }

    /**
     * Synchronized so that two callers cannot each start a thread. The thread is reused until stop
     * clears the reference.
     */
    public final synchronized void ensureThread() {
        if (loopThread == null) {
            loopThread = new LoopEngineThread();
            loopThread.start();
        }
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }


    public void stop() {
        stopped = true;
        started = false;
        if (loopThread != null) {
            loopThread.requestStop();
        }
        // Clearing the reference lets the old thread leave its loop through the identity check,
        // and lets ensureThread build a new thread on the next startLoop.
        loopThread = null;
    }

    public boolean isStarted() {
        return started;
    }

    public void reset() {
        stopped = false;
        started = false;
    }

    public void wake() {
        if (loopThread != null) {
            loopThread.wakeUp();
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void startLoop() {
        started = true;
        // Cleared so the loop thread actually runs the task on every cycle after a start.
        running = false;
        ensureThread();
    }

    public boolean isStopped() {
        return stopped;
    }

    public class LoopEngineThread extends Thread {
        public boolean stopRequested = false;

        public LoopEngineThread() {
            super("UploadLoopEngineThread");
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (!stopRequested) {
                // Exits once stop has cleared or replaced the runner's thread, so an old thread
                // does not keep cycling beside a new one.
                if (loopThread != this) {
                    break;
                }
                if (!running && task != null) {
                    task.run();
                }
                try {
                    synchronized (lock) {
                        // Returns after intervalMs, or earlier when wakeUp or requestStop notifies
                        // the lock. An interrupt is only printed, and the loop goes on.
                        lock.wait(intervalMs);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void requestStop() {
            stopRequested = true;
            wakeUp();
        }

        public void wakeUp() {
            synchronized (lock) {
                lock.notify();
            }
        }

    }
}
