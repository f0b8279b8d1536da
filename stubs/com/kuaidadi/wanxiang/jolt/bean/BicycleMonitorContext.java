// Stands in for the jolt library's BicycleMonitorContext (com.kuaidadi.wanxiang.jolt.bean): the state a
// detector keeps between fixes, the last warn point it alerted at and that point's warn type.
package com.kuaidadi.wanxiang.jolt.bean;

public class BicycleMonitorContext {
    private DrivingWarnData lastAlert;
    private GeoLocation lastAlertGeo;
    private int lastWarnType;

    public DrivingWarnData getLastAlert() {
        return lastAlert;
    }

    public GeoLocation getLastAlertGeo() {
        return lastAlertGeo;
    }

    public int getLastWarnType() {
        return lastWarnType;
    }

    public void setLastAlert(DrivingWarnData alert, GeoLocation geo) {
        this.lastAlert = alert;
        this.lastAlertGeo = geo;
        this.lastWarnType = alert == null ? 0 : alert.warnType;
    }
}
