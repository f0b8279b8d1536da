/*
 * An immutable holder for one timestamp; its unit is whatever the caller passes.
 */
package callinfo;

/**
 * One moment of a call; -1 when it was not recorded.
 */
public class TimePoint {
    public final long time;

    public TimePoint(long time) {
        this.time = time;
    }
}
