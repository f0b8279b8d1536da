/*
 * Supplies the current time in seconds through a Clock held in a volatile field of the shared
 * instance.
 */
package com.didi.sdk.business.api;

/**
 * The app's clock for message and push stamps, in seconds.
 */
public final class TimeSync {

    private static final TimeSync INSTANCE = new TimeSync();

    /** A source of the current time in seconds. */
    public interface Clock {
        long getCurrentTimeSeconds();
    }

    /**
     * Defaults to the device clock with integer division, e.g. 12999 ms gives 12 s.
     */
    private volatile Clock clock = () -> System.currentTimeMillis() / 1000;

    public static TimeSync getInstance() {
        return INSTANCE;
    }

    public Clock getClock() {
        return clock;
    }

    /** The server's time; read from the same clock. */
    public long getServerTimeSeconds() {
        // No offset is applied, so this equals getClock().getCurrentTimeSeconds().
        return clock.getCurrentTimeSeconds();
    }
}
