/*
 * Holds static debug switches. Each Switch is a volatile boolean flag that starts false.
 */
package com.didi.sdk.business.api;

/**
 * Debug switches of the toggle service; all off until set.
 */
public final class ToggleDebug {

    /** Whether the toggle SDK's logs go to the app log; read when the service is set up. */
    public static final Switch logEnabled = new Switch();

    /**
     * A private constructor, so no instance is ever made and only the static switches are used.
     */
    private ToggleDebug() {
    }

    public static final class Switch {
        /**
         * volatile, so a value set on one thread is seen by the next read on another thread.
         */
        private volatile boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
