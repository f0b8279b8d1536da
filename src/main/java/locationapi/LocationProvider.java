/*
 * A source of fixes that can notify an observer or be polled.
 */
package locationapi;

import locationdata.LocationResult;

/**
 * Gives the navigation engine its location fixes: pushed to the observer, or asked for.
 */
public interface LocationProvider {
    double getAccuracy();

    void setObserver(com.didi.hawiinav.location.sixydjlkwu_2 observer);

    /**
     * Gives the most recent fix the provider holds.
     */
    LocationResult getLastLocationResult();

    void removeObserver(com.didi.hawiinav.location.sixydjlkwu_2 observer);
}
