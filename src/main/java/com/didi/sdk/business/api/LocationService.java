/*
 * The singleton carries no state; the callback is how a lookup hands back its city id, and
 * onFailure passes no reason.
 */
package com.didi.sdk.business.api;

/**
 * The app's location service; its callbacks tell a city lookup's outcome.
 */
public final class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** Told the city id that was resolved, or that none was. */
    public interface LocationCallback {
        void onSuccess(String cityId);

        void onFailure();
    }
}
