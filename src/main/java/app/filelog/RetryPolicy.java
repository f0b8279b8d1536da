/*
 * Keeps the wait and the next allowed time in two public fields, which shouldWait updates; the
 * first wait starts counting when the object is made.
 */
package app.filelog;

/**
 * Backoff between reopen attempts after a write error: the first retry may come after 20 ms, and
 * each allowed retry multiplies the wait by four, up to about five minutes.
 */
public final class RetryPolicy {
    public static final long MIN_WAIT_MS = 20;
    public static final long MAX_WAIT_MS = 327680;
    public static final int MULTIPLIER = 4;

    public long waitMs = MIN_WAIT_MS;
    public long nextTryAt = System.currentTimeMillis() + waitMs;

    /**
     * True while the current wait has not passed; once it has, the next wait is set and false is
     * returned, so the caller may retry now.
     */
    public boolean shouldWait() {
        long now = System.currentTimeMillis();
        if (now < nextTryAt) {
            return true;
        }
        // After the first 20 ms, the waits grow to 80, 320, 1280, 5120, 20480 and 81920, then stay
        // at 327680 ms, which is 20 × 4^7.
        waitMs = Math.min(waitMs * MULTIPLIER, MAX_WAIT_MS);
        nextTryAt = now + waitMs;
        return false;
    }
}
