/*
 * Times one session at a time with the elapsed-time clock; -1 means no start time and no finished
 * length.
 */
package common;

import android.os.SystemClock;

/**
 * The running collection session: when it started and how long it lasted once stopped.
 */
public final class SessionHolder {

    private static final SessionHolder INSTANCE = new SessionHolder();

    private long startTime = -1;
    private long duration = -1;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        // Starting again while a session runs restarts the clock and drops the last length.
        startTime = SystemClock.elapsedRealtime();
        duration = -1;
    }

    /** Ends the session; stopping when none runs does nothing. */
    public synchronized void stop() {
        if (startTime >= 0) {
            // A session started at 5000 ms and stopped at 8000 ms gives 3000; a second stop finds
            // -1 and keeps that length.
            duration = SystemClock.elapsedRealtime() - startTime;
            startTime = -1;
        }
    }

    public synchronized boolean isRunning() {
        return startTime >= 0;
    }

    /** The last session's length in milliseconds, or -1. */
    public synchronized long getDuration() {
        return duration;
    }
}
