/*
 * Default PayTrackerApi implementation. It wraps names in SelviTorEvent or PayLogEvent objects,
 * and track copies a parameter map into a new event and sends it.
 */
package app.selvitor;

import android.text.TextUtils;

import java.util.Map;

/**
 * Tracker that sends pay events through SelviTorEvent.
 */
public class OmegaPayTracker implements PayTrackerApi {
    public static final String OMEGA_TAG = "PayOmegaTracker";

    @Override
    public SelviTorEvent createEvent(String name) {
        return new SelviTorEvent(name);
    }

    @Override
    public PayLogEvent createLog(String name, String code, String message) {
        return new PayLogEvent(name, code, message);
    }

    @Override
    public void track(String name, Map<String, Object> params) {
        // An empty or null name, or a null map, is dropped silently and no event is created.
        if (!TextUtils.isEmpty(name) && params != null) {
            createEvent(name).putAll(params).track();
        }
    }
}
