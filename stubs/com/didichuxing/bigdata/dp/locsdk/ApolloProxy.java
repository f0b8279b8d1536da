// Stands in for the location SDK's remote-config proxy (com.didichuxing.bigdata.dp.locsdk): the
// system-fix cache and restricted-area settings, read from the toggle store (Apollo) with the SDK's
// defaults where a toggle or parameter is not set.
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public final class ApolloProxy {

    public static final String SYS_LOC_CACHE = "locsdk_sys_loc_multi_cache";
    public static final String RESTRICT_AREA = "locsdk_restrict_latlng_area";

    private ApolloProxy() {
    }

    public static final class SysLocCacheParams {
        public boolean enabled;
        public int minLocationCount;
        public float minAccuracy;
        public double minDistance;
        public double maxSpeed;
        public int maxPrevCheck;
        public int maxSystemLocations;
        public int maxLocationCount;
        public int maxLocationAgeMs;
        public int maxRecentAgeMs;
    }

    public static final class RestrictLatLngArea {
        public boolean enabled;
        public double minLng;
        public double maxLng;
        public double minLat;
        public double maxLat;
        public int reportRate;
    }

    public static SysLocCacheParams getSysLocCacheParams() {
        IToggle toggle = Apollo.sixjwfwrjtil(SYS_LOC_CACHE);
        IExperiment p = toggle.sixypkip();
        SysLocCacheParams params = new SysLocCacheParams();
        params.enabled = toggle.sixydjlkwu();
        params.minLocationCount = p.sixowfuhcf("min_loc_count", 3);
        params.minAccuracy = p.sixowfuhcf("min_accuracy", 0f);
        params.minDistance = p.sixowfuhcf("min_distance", 5.0);
        params.maxSpeed = p.sixowfuhcf("max_speed", 70.0);
        params.maxPrevCheck = p.sixowfuhcf("max_prev_check", 1);
        params.maxSystemLocations = p.sixowfuhcf("max_sys_loc", 10);
        params.maxLocationCount = p.sixowfuhcf("max_loc_count", 10);
        params.maxLocationAgeMs = p.sixowfuhcf("max_loc_age_ms", 60_000);
        params.maxRecentAgeMs = p.sixowfuhcf("max_recent_age_ms", 10_000);
        return params;
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        IToggle toggle = Apollo.sixjwfwrjtil(RESTRICT_AREA);
        IExperiment p = toggle.sixypkip();
        RestrictLatLngArea area = new RestrictLatLngArea();
        area.enabled = toggle.sixydjlkwu();
        area.minLng = p.sixowfuhcf("min_lng", -180.0);
        area.maxLng = p.sixowfuhcf("max_lng", 180.0);
        area.minLat = p.sixowfuhcf("min_lat", -90.0);
        area.maxLat = p.sixowfuhcf("max_lat", 90.0);
        area.reportRate = p.sixowfuhcf("report_rate", 100);
        return area;
    }
}
