/*
 * Builds an event map from the caller's extra params plus fixed POI fields, and sends it to Omega
 * under the operation's name.
 */
package map.poi2;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports POI clicks as analytics events named after the operation.
 */
public final class PoiClickTracker {

    private static final PoiClickTracker INSTANCE = new PoiClickTracker();

    public static PoiClickTracker getInstance() {
        return INSTANCE;
    }

    public void trackPoiClick(RpcPoi poi, boolean clicked, LatLng position, Map<String, Object> extendParams,
                              String operation, String source) {
        // Copying leaves the caller's map unchanged. A null extendParams throws here.
        Map<String, Object> params = new HashMap<>(extendParams);
        // These puts run after the copy, so they replace extra params with the same keys. An extra
        // "source" is overwritten by the source argument.
        params.put("poi_id", poi.base_info.poi_id);
        params.put("lat", position.latitude);
        params.put("lng", position.longitude);
        // The click flag is sent as 1 or 0.
        params.put("is_click", clicked ? 1 : 0);
        params.put("source", source);
        Omega.trackEvent(operation, params);
    }
}
