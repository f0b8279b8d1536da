/*
 * A singleton whose getDdfp returns the id from device.DeviceInfo.getDeviceId, a different class
 * with the same simple name.
 */
package com.didi.sdk.business.api;

/**
 * The device facts the business requests send.
 */
public final class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** The device fingerprint: this device's id. */
    public String getDdfp() {
        return device.DeviceInfo.getDeviceId();
    }
}
