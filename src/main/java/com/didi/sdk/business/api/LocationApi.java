package com.didi.sdk.business.api;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/**
 * The driver's last known position, from the location SDK; null while there is no fix.
 */
public final class LocationApi {

    private static final LocationApi INSTANCE = new LocationApi();

    public static LocationApi getInstance() {
        return INSTANCE;
    }

    public Double getLatitude() {
        DIDILocation location = lastKnown();
        return location != null ? location.getLatitude() : null;
    }

    public Double getLongitude() {
        DIDILocation location = lastKnown();
        return location != null ? location.getLongitude() : null;
    }

    private DIDILocation lastKnown() {
        return DIDILocationManager.getInstance(AppProvider.getInstance().getAppContext()).getLastKnownLocation();
    }

    /** The city last resolved for the driver's position, "" before one is. */
    public String getCityId() {
        return com.didi.sdk.foundation.location.CityIdUtil.getInstance().getCityId();
    }
}
