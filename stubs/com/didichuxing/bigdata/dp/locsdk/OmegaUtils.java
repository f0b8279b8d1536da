// Stands in for the location SDK's analytics helper (com.didichuxing.bigdata.dp.locsdk): sends its
// events through Omega, and samples reports at a rate in percent.
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class OmegaUtils {

    private static final Random RANDOM = new Random();

    private OmegaUtils() {
    }

    /** True for about rate in 100 calls: always at 100 or more, never at 0 or less. */
    public static boolean shouldReport(int rate) {
        return RANDOM.nextInt(100) < rate;
    }

    public static void reportNetworkEvent(boolean online, String bizTag, String bizState, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("online", online ? 1 : 0);
        map.put("biz_tag", bizTag);
        map.put("biz_state", bizState);
        Omega.trackEvent("map_locsdk_network_state_bt", map);
    }
}
