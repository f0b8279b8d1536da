// Stands in for the FLP SDK's remote-config proxy (com.didi.flp.utils): answers from the toggle
// store (Apollo), every switch off unless code or a test sets it there. The toggle names are the
// SDK's own (app.flp.FlpConfigKeys).
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import app.flp.FlpConfigKeys;

public final class ApolloProxy {

    /** Wi-Fi locations reach the VDR engine only while this toggle is on. */
    public static final String WIFI_LOCATION_NAV = "flp_sdk_wifi_location_nav";
    /** The VDR engine's settings: "gnss_measurements" and "skip_coordinate_convert" (1 = on). */
    public static final String VDR_CONFIG = "flp_sdk_vdr_config";

    private static final ApolloProxy INSTANCE = new ApolloProxy();

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public boolean isV3Enabled() {
        return toggle(FlpConfigKeys.V3_STRATEGY_DRIVER_KEY).sixydjlkwu();
    }

    public static boolean isOpenWifiLocationNav() {
        return toggle(WIFI_LOCATION_NAV).sixydjlkwu();
    }

    public static FlpConfig flpConfig() {
        return new FlpConfig();
    }

    /** The engine and network-check settings, read from the network-status toggle. */
    public NetworkConfig getConfig() {
        IToggle toggle = toggle(FlpConfigKeys.NET_WORK_STATUS_CONFIG_KEY);
        NetworkConfig config = new NetworkConfig();
        config.enabled = toggle.sixydjlkwu();
        config.checkIntervalMs = intParam(toggle, FlpConfigKeys.MIN_INTERVAL_KEY, 60_000);
        return config;
    }

    static IToggle toggle(String name) {
        return Apollo.sixjwfwrjtil(name);
    }

    static int intParam(IToggle toggle, String key, int fallback) {
        try {
            return Integer.parseInt(String.valueOf(toggle.sixypkip().sixowfuhcf(key, (Object) fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static final class NetworkConfig {
        public boolean enabled;
        public long checkIntervalMs;
        public boolean isUseGnss = true;
        public int fusionVersion = 3;
        public boolean is84;
    }

    public static final class FlpConfig {
        public VdrConfig vdrConfig() {
            IToggle toggle = toggle(VDR_CONFIG);
            VdrConfig config = new VdrConfig();
            config.gnssMeasurementsEnabled = toggle.sixydjlkwu() && intParam(toggle, "gnss_measurements", 0) == 1;
            config.skipCoordinateConvert = toggle.sixydjlkwu() && intParam(toggle, "skip_coordinate_convert", 0) == 1;
            return config;
        }
    }

    public static final class VdrConfig {
        public boolean gnssMeasurementsEnabled;
        public boolean skipCoordinateConvert;
    }
}
