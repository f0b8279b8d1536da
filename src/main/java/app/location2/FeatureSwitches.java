/*
 * Reads both switches at call time: reporting from the remote toggle keyed by
 * ConfigKeys.OMEGA_UPLOAD_KEY, and the ESKF version from ConfigKeys.eskfActiveFlag mapped to 1 or
 * 0.
 */
package app.location2;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The location SDK's switches: its Omega reports follow the upload toggle, and the ESKF version is
 * 1 while the ESKF filter is active.
 */
public final class FeatureSwitches {

    public static boolean isOmegaReportEnabled() {
        return Apollo.sixjwfwrjtil(ConfigKeys.OMEGA_UPLOAD_KEY).sixydjlkwu();
    }

    public static int getEskfVersion() {
        return ConfigKeys.eskfActiveFlag ? 1 : 0;
    }
}
