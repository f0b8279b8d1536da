/*
 * Logs each text with its type under the "h1_2" tag, then shows the text as a toast through
 * ToastService.
 */
package com.didi.sdk.business.api;

/**
 * Shows the map router's texts to the driver, by the name the serving code uses: a text comes up
 * as a toast; the type says where it came from (2: the serving map) and goes to the log.
 */
public final class h1_2 {

    private static final h1_2 INSTANCE = new h1_2();

    public static h1_2 sixowfuhcf() {
        return INSTANCE;
    }

    public void sixroiqixbyb(String text, int type) {
        AppLogger.getInstance().info("h1_2", "text of type " + type + ": " + text);
        // The type reaches only the log; the toast shows the text alone.
        ToastService.getInstance().show(text);
    }
}
