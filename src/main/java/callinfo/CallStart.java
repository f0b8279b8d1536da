/*
 * Holds one start timestamp; the no-argument constructor stores -1, marking the start as unknown.
 */
package callinfo;

/**
 * When a call started, in System.nanoTime(); -1 when unknown.
 */
public class CallStart {
    public final long startNanos;

    public CallStart() {
        this(-1L);
    }

    public CallStart(long startNanos) {
        this.startNanos = startNanos;
    }
}
