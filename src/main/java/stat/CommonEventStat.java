/*
 * Static helpers that send the app's common events to Omega, with their parameters gathered into a
 * map.
 */
package stat;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the app's common events.
 */
public final class CommonEventStat {

    public static final String EVENT_RESOURCE_CACHE = "hhdriver_h5_resource_cache";

    /**
     * Private so the class is used only through its static methods.
     */
    private CommonEventStat() {
    }

    /** A web page's load (type 0 preload, 1 loaded) with the common parameters its URL carried. */
    public static void resourceCache(int type, String host, String path, Map<String, String> commonParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("host", host);
        params.put("path", path);
        // The caller's map travels whole as one nested value under "params" and is not merged into
        // the top level.
        params.put("params", commonParams);
        Omega.trackEvent(EVENT_RESOURCE_CACHE, params);
    }
}
