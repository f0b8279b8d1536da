/*
 * Each getter asks LocationManager for the last fix anew, so a latitude and a longitude read in
 * two separate calls may come from different fixes.
 */
package com.didi.sdk.business.api;

/**
 * The driver's last known position, from the location SDK; null while there is no fix.
 */
public final class LocationApi {

    private static final LocationApi INSTANCE = new LocationApi();

    public static LocationApi getInstance() {
        return INSTANCE;
    }

    public Double getLatitude() {
        LocationManager.Coordinate latLng = LocationManager.getInstance().getLatLng();
        // Returning a boxed Double lets null mean there is no fix; unboxing it into a double
        // without a check throws.
        return latLng != null ? latLng.lat : null;
    }

    public Double getLongitude() {
        LocationManager.Coordinate latLng = LocationManager.getInstance().getLatLng();
        return latLng != null ? latLng.lng : null;
    }

    /** The city last resolved for the driver's position, "" before one is. */
    public String getCityId() {
        return LocationManager.getInstance().getCityId();
    }
}
