/*
 * Wait-rule times and hint texts for the pick-up; toString prints only the three times and leaves
 * out the hints.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * The wait rules at the pick-up, in seconds on the server's clock: now, when the driver arrived
 * and when the passenger becomes late; with the hint shown before and after that.
 */
public class OrderLateControl {
    public int currentTime;
    /**
     * All three times share the server's clock, so currentTime minus dArrivedTime gives how long
     * the driver has waited.
     */
    public int dArrivedTime;
    public int pLateTime;
    public LateText psgNoLateText;
    public LateText psgLateText;

    public static class LateText {
        public String timeHint;
    }

    @Override
    public String toString() {
        return "OrderLateControl{currentTime=" + currentTime + ", dArrivedTime=" + dArrivedTime
                + ", pLateTime=" + pLateTime + "}";
    }
}
