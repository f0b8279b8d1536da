/*
 * Turns each logging call into a LoggerParam and queues it on the Tracker2 singleton. logEventName
 * and logErrorCode delegate to logEvent, which delegates to logEventWithExtra, so all map-based
 * events share one build path; logEventWithJson fills the same fields from JSON objects.
 * createLoggerParam stamps each event with this instance's business code, token, current session
 * id and sequence id. reportStart reads the context from AppContextHolder, so that holder should
 * be initialised first.
 */
package app.welnoto;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;

import app.tracker.Tracker2;
import feedback.core.JsonConverter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class EventLoggerImpl implements EventLogger {
    public String bizCode;
    public String token;
    public String sequenceId;
    public String sessionId;
    public final String pageTag;
    public final String extraParam;
    public String pageId;

    public EventLoggerImpl(String bizCode, String token, String session, String extraParam, String pageTag) {
        this.bizCode = bizCode;
        this.token = token;
        // One random UUID per logger instance, so all events from the same instance carry the same
        // sequence id.
        this.sequenceId = UUID.randomUUID().toString();
        this.sessionId = session;
        this.extraParam = extraParam;
        this.pageTag = pageTag;
    }

    @Override
    public void logEventName(String event) {
        logEvent(event, null);
    }

    @Override
    public void logErrorCode(String event, int errCode) {
        Map<String, Object> map = new HashMap<>();
        // Example: logErrorCode("x", 5) sends eventDetail serialised from {code=5} and extra "{}".
        map.put("code", errCode);
        logEvent(event, map);
    }

    @Override
    public void logEventWithJson(String event, JSONObject eventDetail, JSONObject extra) {
        LoggerParam param = createLoggerParam(event);
        // A null detail or extra becomes the literal "{}", so this method never hands the tracker
        // a null string.
        if (eventDetail != null) {
            param.eventDetail = eventDetail.toString();
        } else {
            param.eventDetail = "{}";
        }

        if (extra != null) {
            param.extra = extra.toString();
        } else {
            param.extra = "{}";
        }

        Tracker2.getInstance().addLog(param);
    }

    @Override
    public void flush() {
        Tracker2.getInstance().flush();
    }

    @Override
    public void reportStart() {
        Tracker2.getInstance().setPageTag(pageTag);
        // AppContextHolder returns null here until its init has run.
        Tracker2.getInstance().start(AppContextHolder.getAppContext(), sessionId, extraParam);
    }

    @Override
    public void setSessionId(String session) {
        // Field and tracker are updated together, so events built afterwards and the tracker both
        // use the new session.
        this.sessionId = session;
        Tracker2.getInstance().setSessionId(sessionId);
    }

    @Override
    public void logEvent(String event, Map<String, Object> map) {
        logEventWithExtra(event, map, null);
    }

    @Override
    public void logEventWithExtra(String event, Map<String, Object> map, Map<String, Object> transfer) {
        LoggerParam param = createLoggerParam(event);
        if (map != null) {
            param.eventDetail = JsonConverter.toJsonString(map);
        } else {
            param.eventDetail = "{}";
        }

        if (transfer != null) {
            param.extra = JsonConverter.toJsonString(transfer);
        } else {
            param.extra = "{}";
        }

        Tracker2.getInstance().addLog(param);
    }

    public final LoggerParam createLoggerParam(String event) {
        LoggerParam param = new LoggerParam();
        param.seqId = sequenceId;
        param.eventId = event;
        param.bizCode = bizCode;
        // The channel is fixed at "1" for every event and does not consult
        // AppConfigSource.getChannel.
        param.channel = "1";
        param.token = token;
        param.sessionId = sessionId;
        return param;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
