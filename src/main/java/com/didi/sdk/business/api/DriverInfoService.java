/*
 * Reads the user id from the session on every call rather than caching it, so the value follows
 * sign-in and sign-out.
 */
package com.didi.sdk.business.api;

/**
 * The signed-in driver's identity; the driver id is the session's user id, empty when signed out.
 */
public final class DriverInfoService {

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    public String getDriverId() {
        return UserSession.getInstance().getUserId();
    }
}
