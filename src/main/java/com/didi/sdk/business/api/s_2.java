/*
 * Forwards each message unchanged to the shared AppLogger at info level.
 */
package com.didi.sdk.business.api;

/**
 * The serving code's log, by the name that code uses: each line goes to {@link AppLogger} at info
 * level.
 */
public final class s_2 {

    private static final s_2 INSTANCE = new s_2();

    public static s_2 l() {
        return INSTANCE;
    }

    public void sixidkozp(String msg) {
        AppLogger.getInstance().info(msg);
    }
}
