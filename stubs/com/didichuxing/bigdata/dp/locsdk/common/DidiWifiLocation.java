// Stands in for the location SDK's DidiWifiLocation (com.didichuxing.bigdata.dp.locsdk.common): a
// position resolved from Wi-Fi.
package com.didichuxing.bigdata.dp.locsdk.common;

public class DidiWifiLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public long time;
}
