/*
 * Builds the JSON reply for a bridge call: callers add result entries with put, then call build,
 * which writes code, message and result into json for toJson to return. The one-argument
 * constructor means success, code 1000 with message "SUCCESS".
 */
package feedback.appeal;

import androidx.annotation.NonNull;

import dz.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeResponse {
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    @NonNull
    public final Map<String, Object> data;
    public final String method;
    public final int code;
    public final String message;

    /**
     * Stays null until build runs, so toJson returns null before then.
     */
    public String json;

    public BridgeResponse(String method) {
        this(method, CODE_1000, "SUCCESS");
    }

    public BridgeResponse(String method, int code, String message) {
        this.method = method;
        this.code = code;
        this.message = message;
        data = new HashMap<>();
    }

    public BridgeResponse put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public BridgeResponse build() {
        String json = "{}";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("message", message);
            if (data.isEmpty()) {
                // With no entries, result is the string "{}" rather than an empty object, so the
                // output holds "result":"{}".
                jsonObject.put("result", "{}");
            } else {
                jsonObject.put("result", new JSONObject(data));
            }
            json = jsonObject.toString();
        } catch (Exception e) {
            // On failure the error is reported and json falls back to "{}".
            ErrorReporter.reportError(e);
        }
        this.json = json;
        return this;
    }

    public String toJson() {
        return json;
    }
}
