// Stands in for the location SDK's DIDILocationListener (com.didichuxing.bigdata.dp.locsdk): told
// each new fix.
package com.didichuxing.bigdata.dp.locsdk;

public interface DIDILocationListener {

    void onLocationChanged(DIDILocation location);
}
