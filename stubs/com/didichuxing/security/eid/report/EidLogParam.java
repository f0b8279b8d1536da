// Stand-in for the eID SDK's EidLogParam (com.didichuxing.security.eid.report): one eID report log.
package com.didichuxing.security.eid.report;

public class EidLogParam {
    public String eventId;
    public String detail;
}
