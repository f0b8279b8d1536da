// Stands in for the location SDK's DLocationListener (com.didichuxing.bigdata.dp.locsdk.common):
// told each fix a plugin puts out.
package com.didichuxing.bigdata.dp.locsdk.common;

public interface DLocationListener {
    void onLocationChanged(DLocation location);
}
