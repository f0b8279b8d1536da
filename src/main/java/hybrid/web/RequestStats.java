/*
 * Filled during one request's interception and read back only through toString, such as
 * "offlineHit=1 costTime=12 duration=30"; any figure not set stays 0.
 */
package hybrid.web;

/**
 * The interception figures of one request: whether an offline package served it, the time the
 * offline lookup took and the time the whole interception took, in ms.
 */
public final class RequestStats {
    private int offlineHit;
    private long costTime;
    private long duration;

    /**
     * The setters may be called in any order and any number of times; the last value wins.
     */
    public void setOfflineHit(int offlineHit) {
        this.offlineHit = offlineHit;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "offlineHit=" + offlineHit + " costTime=" + costTime + " duration=" + duration;
    }
}
