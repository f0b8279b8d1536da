/*
 * Static helpers that send the state-detection rows' show and click events to the SDK's
 * EventTracker.
 */
package tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the state-detection rows, sent to the app's event tracker.
 */
public final class EventTracker {

    public static final String EVENT_SHOW = "state_detection_item_sw";
    public static final String EVENT_CLICK = "state_detection_item_ck";

    public static void trackShow(int scene, Object type) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        // type is an Object and goes into the map as it is.
        params.put("type", type);
        // The full name is needed because this class is also called EventTracker.
        com.didi.sdk.business.api.EventTracker.getInstance().trackEvent(EVENT_SHOW, params);
    }

    public static void trackClick(int scene, Object type, String buttonText) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        params.put("type", type);
        // Only the click event carries the button text.
        params.put("button", buttonText);
        com.didi.sdk.business.api.EventTracker.getInstance().trackEvent(EVENT_CLICK, params);
    }
}
