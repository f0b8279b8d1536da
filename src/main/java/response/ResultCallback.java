/*
 * A single-method callback that receives the CollectResult when a collection flow ends.
 */
package response;

import com.didi.safety.onesdk.CollectResult;

/**
 * Gets the result of a collection flow, on the main thread.
 */
public interface ResultCallback {
    void onResult(CollectResult result);
}
