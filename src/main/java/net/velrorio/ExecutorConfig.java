/*
 * Immutable set of executor settings: tag and name, start delay, keep-alive and expiry durations
 * each with its own TimeUnit, poll interval, queue and buffer sizes, an enabled flag and a thread
 * count. DEFAULT holds the values of the no-argument constructor, while the full constructor
 * stores every argument as given, with no checks. The millisecond and second getters convert the
 * stored durations through TimeUnit on each call and leave the raw fields untouched.
 */
package net.velrorio;

import java.util.concurrent.TimeUnit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

public final class ExecutorConfig {

    public static final ExecutorConfig DEFAULT = new ExecutorConfig();

    public final Object tag;
    public final String name;
    public final long delay;
    public final long keepAliveTime;
    public final TimeUnit keepAliveUnit;
    public final long expireTime;
    public final TimeUnit expireUnit;
    public final long pollInterval;
    public final int queueSize;
    public final int bufferSize;
    public final boolean enabled;
    public final int threadCount;

    public ExecutorConfig() {
        tag = null;
        name = null;
        delay = 0L;
        keepAliveTime = 60L;
        keepAliveUnit = TimeUnit.SECONDS;
        // Ten minutes in the keep-alive unit, that is 600 seconds, so getExpireMillis returns
        // 600000 and getExpireSeconds returns 600.
        expireTime = 10 * 60L;
        expireUnit = keepAliveUnit;
        pollInterval = 1 * 1000L;
        queueSize = 50;
        bufferSize = 1024;
        enabled = true;
        threadCount = 10;
    }

    public ExecutorConfig(Object tag, String name, long delay, long keepAliveTime, TimeUnit
            keepAliveUnit, long expireTime, TimeUnit expireUnit, long pollInterval, int queueSize,
                           int bufferSize, boolean enabled, int threadCount) {
        this.tag = tag;
        this.name = name;
        this.delay = delay;
        this.keepAliveTime = keepAliveTime;
        this.keepAliveUnit = keepAliveUnit;
        this.expireTime = expireTime;
        this.expireUnit = expireUnit;
        this.pollInterval = pollInterval;
        this.queueSize = queueSize;
        this.bufferSize = bufferSize;
        this.enabled = enabled;
        this.threadCount = threadCount;
    }

    public long getKeepAliveMillis() {
        return MILLISECONDS.convert(keepAliveTime, keepAliveUnit);
    }

    /**
     * TimeUnit.convert truncates when it goes to a coarser unit and saturates at Long.MAX_VALUE or
     * Long.MIN_VALUE on overflow; for example, 1500 milliseconds gives 1 here.
     */
    public long getKeepAliveSeconds() {
        return SECONDS.convert(keepAliveTime, keepAliveUnit);
    }

    public long getExpireMillis() {
        return MILLISECONDS.convert(expireTime, expireUnit);
    }

    public long getExpireSeconds() {
        return SECONDS.convert(expireTime, expireUnit);
    }

    public int getQueueSize() {
        return queueSize;
    }

    public long getBufferSize() {
        return bufferSize;
    }

    public int getBufferCount() {
        return bufferSize;
    }

    public long getPollInterval() {
        return pollInterval;
    }

    public Object getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * String concatenation turns a null tag, as in DEFAULT, into the text "null".
     */
    @Override
    public String toString() {
        return tag + "";
    }
}
