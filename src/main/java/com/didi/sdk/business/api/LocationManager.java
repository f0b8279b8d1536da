/*
 * Holds no position itself: getLatLng and getCityId read the location SDK and the city utility on
 * every call. The only state is the API config, which the host sets and others read.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.location.CityIdUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/**
 * The driver's position and city as the business code reads them: the last fix of the location
 * SDK, the city last resolved, and the API config that the host hands in.
 */
public final class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    /**
     * volatile, so a config set on one thread is seen by readers on other threads without locking;
     * the config object itself has public, mutable fields.
     */
    private volatile ApiConfig apiConfig;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /** Null until the host sets it. */
    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    public void setApiConfig(ApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    public String getCityId() {
        return CityIdUtil.getInstance().getCityId();
    }

    /** The last fix, or null before the first one. */
    public Coordinate getLatLng() {
        DIDILocation location = DIDILocationManager.getInstance(AppProvider.get().getAppContext()).getLastKnownLocation();
        // A new Coordinate is built on each call, so a caller gets a latitude and longitude taken
        // from a single fix.
        return location != null ? new Coordinate(location.getLatitude(), location.getLongitude()) : null;
    }

    public static final class Coordinate {
        public final double lat;
        public final double lng;

        public Coordinate(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** The location APIs' addresses. */
    public static final class ApiConfig {
        /**
         * The fields of ApiConfig, Urls and CityIdApi default to null or false, so readers must
         * check each level, down to urls.reverseCityId.
         */
        public Urls urls;
    }

    public static final class Urls {
        public CityIdApi reverseCityId;
    }

    /** Where the city of a position is resolved; needCounty asks for the county too. */
    public static final class CityIdApi {
        public String url;
        public String path;
        public boolean needCounty;
    }
}
