/*
 * Payment tracking contract: build events or log entries, or track a name with its parameters
 * directly.
 */
package app.selvitor;

import java.util.Map;

public interface PayTrackerApi {
    SelviTorEvent createEvent(String name);

    void track(String name, Map<String, Object> params);

    PayLogEvent createLog(String name, String code, String message);
}
