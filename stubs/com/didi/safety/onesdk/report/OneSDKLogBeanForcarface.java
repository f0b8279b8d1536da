// Stands in for the safety OneSDK's OneSDKLogBeanForcarface (com.didi.safety.onesdk.report): one
// log entry of the face flow.
package com.didi.safety.onesdk.report;

public class OneSDKLogBeanForcarface {
    public String eventid;
    public long client_timestamp;
}
