// Stands in for the safety OneSDK's OnesdkLogBean (com.didi.safety.onesdk.report): one log entry.
package com.didi.safety.onesdk.report;

public class OnesdkLogBean {
    public String eventid;
    public long client_timestamp;
}
