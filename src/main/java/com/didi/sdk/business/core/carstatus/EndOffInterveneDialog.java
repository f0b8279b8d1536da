/*
 * Keeps one process-wide flag that the end-off intercept flow reads and writes.
 */
package com.didi.sdk.business.core.carstatus;

/**
 * Whether the end-off intervene dialog is showing, so that a second one does not show over it.
 */
public final class EndOffInterveneDialog {

    /**
     * volatile, so a change made on one thread is seen by reads on other threads.
     */
    private static volatile boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean showing) {
        EndOffInterveneDialog.showing = showing;
    }
}
