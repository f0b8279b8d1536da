/*
 * Reads the build's manufacturer and lower-cases it with Locale.ROOT, so the result does not
 * change with the device language. A null field gives "".
 */
package device;

import android.os.Build;

import java.util.Locale;

/**
 * Facts about the device hardware.
 */
public final class DeviceUtils {

    /** The manufacturer in lower case, e.g. "huawei". */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
