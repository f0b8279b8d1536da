// Stands in for the jolt library's DrivingWarnData (com.kuaidadi.wanxiang.jolt.bean): one warn point
// (a bump, say) of a city's warn data, with the radius it warns within, in metres.
package com.kuaidadi.wanxiang.jolt.bean;

public class DrivingWarnData {
    public double latitude;
    public double longitude;
    public double radius;
    public int warnType;
}
