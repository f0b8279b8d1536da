// Stands in for the location SDK's GNSS calibration extra (com.didichuxing.bigdata.dp.locsdk.common):
// the engine's calibration result attached to a fix.
package com.didichuxing.bigdata.dp.locsdk.common;

public class DLocationExtraGNSSCalInfo implements DLocationExtra {
    public String result;

    public DLocationExtraGNSSCalInfo(String result) {
        this.result = result;
    }
}
