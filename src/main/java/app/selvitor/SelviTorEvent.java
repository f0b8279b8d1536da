/*
 * Collects key-value parameters for one named event through chainable put methods. track then
 * hands the name and the parameter map to Omega.trackEvent.
 */
package app.selvitor;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;

import fd.FdLogger;

import java.util.HashMap;
import java.util.Map;

public class SelviTorEvent {
    public Map<String, Object> params = new HashMap<>();
    public String eventName;

    public SelviTorEvent(String eventName) {
        this.eventName = eventName;
    }

    public SelviTorEvent putPmn(String value) {
        return put("pmn", value);
    }

    public SelviTorEvent put(String key, Object value) {
        // A null key or a null value is skipped here. In contrast, putAll and putFlag store their
        // entries exactly as given.
        if (!(key == null || value == null)) {
            this.params.put(key, value);
        }
        return this;
    }

    public SelviTorEvent putAll(Map<String, Object> data) {
        if (data != null) {
            this.params.putAll(data);
        }
        return this;
    }

    public SelviTorEvent putFlag(String key, boolean flag) {
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        this.params.put(key, flag ? 1 : 0);
        return this;
    }

    public SelviTorEvent putSe(String value) {
        return put("se", value);
    }

    public void track() {
        // An empty or null event name sends nothing.
        if (!TextUtils.isEmpty(this.eventName)) {
            // Missing Omega initialization is only logged, and the event is still passed to
            // trackEvent.
            if (!OmegaConfig.IS_INIT) {
                FdLogger.log("PayBase", "PayTracker", "Omega not init.");
            }
            Omega.trackEvent(this.eventName, this.params);
        }
    }
}
