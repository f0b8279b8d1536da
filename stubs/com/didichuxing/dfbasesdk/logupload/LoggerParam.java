// Stands in for the base SDK's LoggerParam (com.didichuxing.dfbasesdk.logupload): one event of a logged
// flow, its ids and its JSON detail.
package com.didichuxing.dfbasesdk.logupload;

public class LoggerParam {
    public String seqId;
    public String eventId;
    public String bizCode;
    public String channel;
    public String token;
    public String sessionId;
    public String eventDetail;
    public String extra;
}
