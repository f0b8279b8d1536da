// Stands in for the location SDK's DIDILocBusinessHelper (com.didichuxing.bigdata.dp.locsdk): the
// business side's view of the last fix, the one DIDILocationManager holds.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocBusinessHelper {

    private static final DIDILocBusinessHelper INSTANCE = new DIDILocBusinessHelper();

    public static DIDILocBusinessHelper getInstance() {
        return INSTANCE;
    }

    /** The last fix for the given kind of location, or null. */
    public DIDILocation getLastLocation(int type) {
        return DIDILocationManager.getInstance(null).getLastKnownLocation();
    }

    public static DIDILocBusinessHelper sixidkozp() {
        return getInstance();
    }

    public DIDILocation sixgypada(int type) {
        return getLastLocation(type);
    }
}
