/*
 * Returns the package name without a Context argument by taking the application context from
 * AppProvider.
 */
package app.device;

import com.didi.sdk.business.api.AppProvider;

/**
 * Facts about the running app package.
 */
public final class DeviceInfo {

    public static String getPackageName() {
        return device.DeviceInfo.getPackageName(AppProvider.get().getAppContext());
    }
}
