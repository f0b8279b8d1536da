/*
 * Declares what a navigation engine component offers on top of NaviComponent: setters for options
 * and listeners, route calculation, selection and clearing, and starting, pausing, stopping and
 * simulating navigation. It also covers car marker control, map binding, and distance and time
 * queries. Results come back as return values or through callbacks, among them the two nested
 * interfaces: ZoomListener, handed to fetchRoute, and RouteLoadListener, registered with
 * setRouteCallback. The interface fixes no call order, and each listener setter takes a single
 * object.
 */
package navi.route;

import navibase.NaviComponent;

import navilistener.NaviEventListener;
import navilistener.NaviInfoListener;
import navilistener.NaviStatusListener;
import navilistener.TtsCallback;

import navigation.LatestLocationListener;
import navigation.NavLocation;
import navimodel.NaviListener;
import navimodel.NaviRoute;
import navimodel.TrafficPushListener;
import navimodel.TtsListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sixfggnhyt_2;
import com.didi.map.outer.model.sixpefttoxvm_2;

import java.util.List;

/**
 * Implementations also carry every member NaviComponent declares, besides the ones below.
 */
public interface NaviEngine extends NaviComponent {
    void onDestroy();

    void setUseDefaultRes(boolean useDefaultRes);

    void setNaviListener(NaviListener adviser);

    void setTrafficForPushListener(TrafficPushListener trafficForPushListener);

    /**
     * Test input can be named by path here or handed over as raw bytes through setTestData.
     */
    void setTestDataPath(String path);

    void setTestData(byte[] data);

    /**
     * Push traffic comes in as raw bytes, whereas setTrafficData takes a typed object.
     */
    void setTrafficDataForPush(byte[] data);

    void setCarMarkerZIndex(float i);

    void setOffRouteEnable(boolean flag);

    void setCrossingEnlargePictureEnable(boolean flag);

    void setTrafficVisible(boolean visible);

    void setVoiceEnabled(boolean enable);

    boolean isOffRoute();

    /**
     * Tests a given position; isOffRoute takes no argument.
     */
    boolean isPointOnRoute(LatLng position);

    void setAutoChooseNaviRoute(boolean autoselect);

    void setTtsListener(TtsListener ttsListener);

    boolean IsMandatoryLocalNav();

    void setRouteListener(LatestLocationListener callback);

    void zoomToNaviRoute();

    void pauseNavi();

    void setRouteIndex(int routeId);

    @Deprecated
    void setMultipleRoutes(boolean isMultipleRoutes);

    void clearRoute();

    void updateDefaultPosition(LatLng position, float bearing);

    LatLng getCarPosition();

    sixpefttoxvm_2 getCarMarker();

    void setMarkerOvelayVisible(boolean visible);

    void set3D(boolean enable3D);

    int getNaviBarHight();

    void setNavigationLineWidth(int width);

    void setNavigationLineMargin(int top, int bottom, int right, int left);

    void setFollowMode(boolean isFollow);

    void setElectriEyesPictureEnable(boolean elect);

    /**
     * Returns nothing, while both calculateRoute overloads below report a boolean.
     */
    void recalculateRoute();

    boolean calculateRoute();

    boolean calculateRoute(int times);

    boolean setPassPointNavMode(int result);

    void setPassPoints(List<LatLng> points);

    void setWayPoints(List<LatLng> points);

    boolean hasRoute();

    void setViewPadding(int paddingLeft, int paddingTop);

    void stopCalcuteRouteTask();

    void startNavi();

    void stopNavi();

    /**
     * Takes the map object rather than the MapView taken by setMapView and bindMapView, plus a
     * start position and angle.
     */
    void initCarMarker(DidiMap mMap, LatLng latLng, float angle);

    void setCarMarkerBitmap(com.didi.map.outer.model.sixypkip_2 turnMapBitmap);

    void setAutoReroute(boolean isAuto);

    /**
     * The redraw flag is passed with the chosen route; NaviView declares the same signature.
     */
    void selectRoute(NaviRoute mSelectedRoute,boolean redraw );

    void setMapView(MapView mapView);

    void arriveDestination();

    void resetNavi();

    boolean isNaviActive();

    boolean isSimulating();

    /**
     * Returns a long and takes no mode, unlike getRemainingTime, which returns an int for a given
     * calcMode.
     */
    long getRemainTime();

    void setTrafficData(com.didi.navi.outer.json.sixowfuhcf_2 protoData);

    /**
     * Both remaining-value queries take the same calcMode int; the interface fixes no set of
     * values for it.
     */
    int getRemainingDistance(int calcMode);

    int getRemainingTime(int calcMode);

    long getRouteId();

    String getVersion();

    boolean isTrafficEnabled();

    int getRecentlyPassedIndex();

    boolean forcePassNext();

    void setStartPosition(NavLocation startPosition);


    void updateRoute();

    void setSoundEnabled(boolean enabled);

    void simulateNavi();

    void setDestinationPosition(LatLng destinationPosition);

    void setKeDaXunFei(boolean keDaVoice);

    void setVehicle(String vehicle);

    /**
     * The three calc methods return float; only calcDistanceTo takes a mode.
     */
    float calcDistanceTo(List<LatLng> points, List<sixfggnhyt_2> roadIds, int mode);

    float calcPathLength(List<LatLng> localMapPoints);

    float calcRouteDistance(List<LatLng> localMapPoint, List<sixfggnhyt_2> sections);

    /**
     * The ZoomListener declared below is handed in here, and no other method of this interface
     * takes one.
     */
    void fetchRoute(List<LatLng> routePoints, List<sixfggnhyt_2> routeSections, int iidPoint, ZoomListener zoomListener);

    /**
     * Overload of zoomToLeftRoute that adds a bottom padding.
     */
    void zoomToLeftRoute(List<LatLng> routePoints, List<sixfggnhyt_2> routeSections, int bottomPadding);

    void zoomToLeftRoute(List<LatLng> routePoints, List<sixfggnhyt_2> routeSections);

    void setBusUserPoints(List<LatLng> busUserPoints);

    void stopSimulateNavi();

    void setNaviInfoListener(NaviInfoListener callback);

    void setNaviStatusListener(NaviStatusListener callback);

    void setZoomIndex(int zoomIndex);

    void setTtsCallback(TtsCallback speaker);

    void setRouteStyle(int type);

    boolean isRouteLoaded();

    NaviRoute getCurrentRoute();

    long getNaviDestinationId();

    void setDebugMode(boolean isDebug);

    void setRoutePoints(List<LatLng> routePoints);

    void setCarMarkerIcon(com.didi.map.outer.model.sixypkip_2 busMarker);


    /**
     * Callback receiving a float zoom value.
     */
    interface ZoomListener{
        void onZoom(float zoom);
    }
    void bindMapView(MapView map);

    void setRouteCallback(RouteLoadListener callback);

    void setRouteDownloader(com.didi.navi.outer.json.sixypkip_2 downloader);

    /**
     * Reports whether loading succeeded, together with the NaviRoute; registered through
     * setRouteCallback.
     */
    interface RouteLoadListener{
        void onRouteLoaded(boolean success, NaviRoute routeInfo);
    }

    void addToMap(DidiMap mMap, boolean moveToBound);

    void setNaviEventListener(NaviEventListener callback);

    void setCompassMode(boolean isCompass, boolean animate);

    void removeFromMap();
}
