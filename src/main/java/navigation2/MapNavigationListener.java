/*
 * Callback contract for map navigation. It covers route point and route selection updates, the
 * start, stop and destroy lifecycle events, camera and location changes, and toggles for zoom
 * gestures, rotate gestures, the compass and traffic display.
 */
package navigation2;

import java.util.List;

import navigation.NavPoint;

public interface MapNavigationListener {
    /**
     * Status flag values 0 and 1; no method in this interface takes or returns them.
     */
    int STATUS_NONE = 0x00;
    int STATUS_ACTIVE = 0x01;

    void onRoutePointsUpdated(List<NavPoint> trackPoints);

    void onRouteSelected(NavPoint iNavPoint);

    void onNavigationStart();

    void onStop();

    void onDestroy();

    void onCameraChanged(com.didi.map.outer.model.valtanex_2 cameraPosition);

    void onLocationChanged(com.didi.map.outer.model.valtanex_2 cameraPosition);

    void setZoomGesturesEnabled(boolean enable);

    void setCompassEnabled(boolean enable);

    void setRotateGesturesEnabled(boolean enable);

    void setTrafficEnabled(boolean enable);
}
