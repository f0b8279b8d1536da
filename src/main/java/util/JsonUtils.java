/*
 * Builds a JSON object from a map. The speech engines use it for their one-key answers.
 */
package util;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers of the speech clients.
 */
public final class JsonUtils {

    /** The map as a JSON object; null values are left out. */
    public static JSONObject toJsonObject(Map<?, ?> map) {
        return new JSONObject(map);
    }
}
