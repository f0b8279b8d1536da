/*
 * Callback that receives a bridge method name with its JSON result.
 */
package feedback.appeal;

import org.json.JSONObject;

public interface BridgeCallback {
    void onResult(String method, JSONObject result);
}
