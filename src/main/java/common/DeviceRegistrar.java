/*
 * Keeps the last AppInfo passed to register in a volatile field, so any thread reads the latest; a
 * new call replaces it.
 */
package common;

import com.didi.sdk.business.api.AppInfo;

/**
 * Registers the device with the SDK: keeps the app identity it runs under.
 */
public final class DeviceRegistrar {

    private static volatile AppInfo registered;

    public static void register(AppInfo appInfo) {
        registered = appInfo;
    }

    /** Null until register runs. */
    public static AppInfo getRegistered() {
        return registered;
    }
}
