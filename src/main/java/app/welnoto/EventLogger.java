/*
 * Contract for event reporting: events by name, with an error code, or with map or JSON detail and
 * extra data, plus session, start and flush control.
 */
package app.welnoto;

import java.util.Map;

import org.json.JSONObject;

public interface EventLogger {

    /**
     * As an interface field it is implicitly public static final; it is a string, unlike the int
     * errCode taken by logErrorCode.
     */
    String defaultErrorCode = "-911";

    /**
     * 打点
     * @param event
     */
    void logEventName(String event);

    /**
     * 打点
     * @param event
     * @param errCode
     */
    void logErrorCode(String event, int errCode);

    void reportStart();

    void setSessionId(String session);

    void logEvent(String event, Map<String, Object> map);

    void logEventWithJson(String event, JSONObject eventDetail, JSONObject extra);

    void logEventWithExtra(String event, Map<String, Object> map, Map<String, Object> transfer);

    void flush();
}
