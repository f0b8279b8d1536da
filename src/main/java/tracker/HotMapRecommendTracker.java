/*
 * Sends hot-map recommendation events to the app's EventTracker; exposure and click carry the same
 * id, name and selected parameters and differ only in event name.
 */
package tracker;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the hot-spot recommendations on the state-detection screen.
 */
public final class HotMapRecommendTracker {

    public static final String EVENT_SHOW = "hh_state_detect_hotmap_sw";
    public static final String EVENT_CLICK = "hh_state_detect_hotmap_ck";

    public static void trackExposure(StateDetectHotMapRecommendResponse.Data.Item item) {
        EventTracker.getInstance().trackEvent(EVENT_SHOW, params(item));
    }

    public static void trackClick(StateDetectHotMapRecommendResponse.Data.Item item) {
        EventTracker.getInstance().trackEvent(EVENT_CLICK, params(item));
    }

    /**
     * The item must be non-null, since its fields are read directly.
     */
    private static Map<String, Object> params(StateDetectHotMapRecommendResponse.Data.Item item) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.id);
        params.put("name", item.name);
        // The boolean goes out as 1 or 0, so a selected item reports 1.
        params.put("selected", item.selected ? 1 : 0);
        return params;
    }
}
