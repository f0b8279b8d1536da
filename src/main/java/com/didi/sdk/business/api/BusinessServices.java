/*
 * A singleton entry point; getTimeService returns the TimeSync singleton rather than keeping its
 * own instance.
 */
package com.didi.sdk.business.api;

/**
 * Entry to the business layer's shared services.
 */
public final class BusinessServices {

    private static final BusinessServices INSTANCE = new BusinessServices();

    public static BusinessServices getInstance() {
        return INSTANCE;
    }

    public TimeSync getTimeService() {
        return TimeSync.getInstance();
    }
}
