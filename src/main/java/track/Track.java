/*
 * Sends indicator events to Omega. report copies the TrackBuilder's five fields into a fresh map
 * under fixed keys, merges the caller's info on top and names the event after the indicator.
 * reportResult adds success, message and code to a copy of info and then goes through report.
 */
package track;

import com.didi.crossplatform.track.model.EngineItem;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import trackdata.TrackBuilder;

/**
 * Sends an indicator's events to Omega, named after the indicator, with the builder's fields and
 * the caller's info.
 */
public class Track {

    /**
     * Read on every report, so changes to its fields show up in later events.
     */
    public final TrackBuilder builder;

    public Track(TrackBuilder builder) {
        this.builder = builder;
    }

    public void report(EngineItem.CommonIndicator indicator, Map<String, Object> info) {
        Map<String, Object> params = new HashMap<>();
        params.put("category", builder.category);
        params.put("version", builder.version);
        params.put("module_name", builder.moduleName);
        params.put("module_version", builder.moduleVersion);
        params.put("resource", builder.resource);
        // info is merged last, so a key such as "category" in info replaces the builder's value.
        if (info != null) {
            params.putAll(info);
        }
        Omega.trackEvent(indicator.name, params);
    }

    public void reportResult(EngineItem.CommonIndicator indicator, boolean success, String errorMsg, int errorCode,
                             Map<String, Object> info) {
        // Copying keeps the caller's map unchanged when the result keys are added.
        Map<String, Object> params = info == null ? new HashMap<>() : new HashMap<>(info);
        params.put("success", success);
        // A null errorMsg is stored as a null value, which HashMap allows.
        params.put("error_msg", errorMsg);
        params.put("error_code", errorCode);
        report(indicator, params);
    }
}
