/*
 * Declares a navigation view component on top of NaviComponent: map binding, display options, car
 * marker placement, route drawing and selection, navigation and simulation control, traffic data
 * input and distance queries. Many signatures match NaviEngine's. This interface also builds
 * NaviRoute objects from Route, exposes the route's geo points and has onResume and onPause hooks.
 * It fixes no call order.
 */
package navi.route;

import navibase.NaviCallback;
import navibase.NaviComponent;

import navigation.NavLocation;
import navimodel.NaviErrorListener;
import navimodel.NaviListener;
import navimodel.NaviRoute;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sixfggnhyt_2;
import com.didi.map.outer.model.sixpefttoxvm_2;

import java.util.List;

public interface NaviView extends NaviComponent {

    void setMapView(MapView map);

    void bindMapView(MapView map);

    void setUseDefaultRes(boolean useDefaultRes);

    void setZoomLevel(int index);

    void setDebugMode(boolean debug);

    void setSoundEnabled(boolean enabled);


    void setCompassEnabled(boolean enabled);

    void set3D(boolean enable3D);

    void setNavigationLineWidth(int width);

    void setTrafficVisible(boolean visible);

    void setMarkerOvelayVisible(boolean visible);

    void setLocalizedText(String info, int direction);

    void setViewPadding(int paddingLeft, int paddingTop);

    /**
     * Takes an int bearing plus accuracy and speed, whereas moveCarTo takes a float bearing and no
     * speed.
     */
    void showCarAt(LatLng position, int bearing, int accuracy, float speed);

    void moveCarTo(LatLng position, float bearing, int accuracy);

    void setNavigationLineMargin(int top, int bottom, int right, int left);

    void setRoadNames(List<String> names);

    @Deprecated
    void updateDefaultPosition(LatLng position, float bearing);

    /**
     * Takes the current route and a list of alternatives together in one call.
     */
    void setRouteWithAlternatives(NaviRoute current, List<NaviRoute> alternatives);

    boolean isOffRoute();

    boolean isPointOnRoute(LatLng position);

    void recalculateRoute();

    boolean hasRoute();

    void zoomToNaviRoute();

    void setAutoReroute(boolean isAuto);

    void selectRoute(NaviRoute mSelectedRoute,boolean redraw );

    void resetNavi();

    boolean isNaviActive();

    boolean isSimulating();

    void clearRoute();

    long getRouteId();

    boolean isTrafficEnabled();

    /**
     * Takes a Route from this package and returns a NaviRoute.
     */
    NaviRoute buildRoute(Route route);

    void setRoutePoints(List<LatLng> routePoints);

    /**
     * Returns DoublePoint values, not the LatLng used by setRoutePoints.
     */
    List<DoublePoint> getRouteGeoPoints();

    void setPassPoints(List<LatLng> points);

    void setCarMarkerBitmap( com.didi.map.outer.model.sixypkip_2 bitmapDescriptor);

    void setCarMarkerIcon( com.didi.map.outer.model.sixypkip_2 carBitmap);

    sixpefttoxvm_2 getCarMarker();

    void initCarMarker(DidiMap map, LatLng latLng, float angle);

    void setOverviewMode(boolean overview);

    void updateRoute();

    /**
     * NaviEngine declares neither hook; it has onDestroy instead.
     */
    void onResume();
    void onPause();

    /**
     * Traffic event data arrives as raw bytes, unlike the typed object taken by setTrafficData.
     */
    void setTrafficEventData(byte[] protoData);

    void setTestDataPath(String path);

    void setStartLocation(NavLocation location);

    void setNaviBarHeight(int pixels);

    void setTrafficLayerVisible(boolean visible);

    void startNavi();

    void stopNavi();

    void arriveDestination();

    void simulateNavi();

    void stopSimulateNavi();

    LatLng getCarPosition();

    void setTrafficData(com.didi.navi.outer.json.sixowfuhcf_2 protoData);

    boolean isSupportedCity(String empty);

    float calcRouteDistance(List<LatLng> localMapPoint, List<sixfggnhyt_2> sections);

    float calcPathLength(List<LatLng> localMapPoints);

    /**
     * addToMap and addToMapView both take a DidiMap and a boolean; NaviEngine names the same
     * addToMap flag moveToBound.
     */
    void addToMap(DidiMap didiMap, boolean b);

    void setNaviCallback(NaviCallback listener);

    void setErrorListener(NaviErrorListener listener);

    void zoomToLeftRoute(List<LatLng> routePoints, List<sixfggnhyt_2> routeSections);

    void addToMapView(DidiMap map, boolean loading);

    void setNaviListener(NaviListener adviser);

    void setMapGestureListener(DidiMap.sixkrepwrwrn_2 listener);

    /**
     * Interface methods are public already, so this modifier changes nothing.
     */
    public void setStyle( String styleId);

    int getNaviBarHight();

    void removeFromMap();


}
