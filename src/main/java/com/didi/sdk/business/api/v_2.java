/*
 * A single shared instance whose one method calls DriverStatusReporter.ensureStarted.
 */
package com.didi.sdk.business.api;

import driver.upload.DriverStatusReporter;

/**
 * The driver-status upload, by the name the serving code uses: sixqujwl makes sure the upload
 * loop runs while an order is served.
 */
public final class v_2 {

    private static final v_2 INSTANCE = new v_2();

    public static v_2 sixudvfiik() {
        return INSTANCE;
    }

    public void sixqujwl() {
        DriverStatusReporter.ensureStarted();
    }
}
