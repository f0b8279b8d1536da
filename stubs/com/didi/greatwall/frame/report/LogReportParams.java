// Stands in for the verification SDK's LogReportParams (com.didi.greatwall.frame.report): one report
// event with the device facts sent beside it.
package com.didi.greatwall.frame.report;

public class LogReportParams {
    public String greatId;
    public String token;
    public String eventId;
    public String sdkVersion;
    public String clientOS;
    public String appVersion;
    public String model;
    public String userAgent;
    public String ddfp;
    public String brand;
    public String eventDetail;
}
