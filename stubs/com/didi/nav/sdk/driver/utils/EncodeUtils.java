// Stands in for the navigation SDK's driver switches (com.didi.nav.sdk.driver.utils.EncodeUtils):
// the driver-status upload's toggles, read from the toggle store; all off unless set.
package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class EncodeUtils {

    public static final String UPLOAD_TOGGLE = "map_driver_status_upload";
    public static final String LONG_CONN_TOGGLE = "map_driver_status_long_conn";
    public static final String STATIC_API_TOGGLE = "map_driver_status_static_api";

    /** Whether the driver status is uploaded at all. */
    public static boolean isApolloToggleOpen() {
        return isOn(UPLOAD_TOGGLE);
    }

    /** Whether the status goes over the persistent connection while it is up. */
    public static boolean isLongConnEnabled() {
        return isOn(LONG_CONN_TOGGLE);
    }

    /** Whether the HTTP upload uses the static API. */
    public static boolean isUseStaticApi() {
        return isOn(STATIC_API_TOGGLE);
    }

    private static boolean isOn(String name) {
        IToggle toggle = Apollo.sixjwfwrjtil(name);
        return toggle != null && toggle.sixydjlkwu();
    }
}
