// Stands in for the track SDK's ITrackerContext (com.didichuxing.tracklib): the driver and app facts the
// host hands to the tracker.
package com.didichuxing.tracklib;

public interface ITrackerContext {
    String getToken();

    String getDriverId();

    int getBizType();

    int getDataSourceType();

    Country getCountry();

    GPSCoordinate getGPSCoordinate();

    AppSource getAppSource();

    String getAppKey();

    String getAppSecret();
}
