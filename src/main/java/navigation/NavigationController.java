/*
 * Declares the navigation controller contract on top of NavigationBase. It covers route
 * calculation and extra route searches, starting and stopping real or simulated guidance, camera
 * zoom and route-line styling, and the registration of many listeners. Callers hand in
 * collaborators and options through setters, such as a TimeoutConfig, route downloaders and a
 * MapView. They issue requests through calls such as calculateRoute and startNavi, and hear back
 * through the nested callback interfaces. Shared integer and icon-name constants and one config
 * class travel with it. No behaviour is implemented here beyond one empty default method.
 */
package navigation;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import core.NavigationBase;
import matching.EncodeUtils;
import overlay.RouteLine;
import state.NaviStatus;
import traver.RouteRequester;
import traver.TraverInfo;

public interface NavigationController extends NavigationBase {
    /**
     * Holds the same value, 4, as ROUTE_MODE_FOUR below. Interface fields are implicitly public
     * static final.
     */
    int DRIVE_FOUR = 4;

   
    public interface NavigationRequestStateCallback {
        void onRequestStart(@NonNull NavigationStateWrapper navigationStateWrapper);

        void onRequestSuccess(@NonNull NavigationStateWrapper navigationStateWrapper);

        void onRequestFail(@NonNull NavigationStateWrapper navigationStateWrapper);

        void onRequestCancel(@NonNull NavigationStateWrapper navigationStateWrapper);
    }

    /**
     * Registered through setTrafficForPushListener. Each push carries a route id and an undecoded
     * byte array, and the implementation answers with a boolean.
     */
    interface TrafficPushListener {
        boolean onTrafficPush(long routeId, byte[] traffic);
    }

    void set3D(boolean is3D);

    void setGuideInfo(NaviPoi di, String m_transPoiName);

    void setNaviBarHighAndBom(int bom, int hight);

    long getNaviDestinationId();

    /**
     * Receives a TimeoutConfig, the nested class declared further down.
     */
    void setConfig(TimeoutConfig config);

    void setTestData(byte[] data);

    void setNaviCallback(NaviCallback callback);

    void setUseDefaultRes(boolean useDefaultRes);

    void setNaviMissionListener(NaviMissionListener listener);

    void setTraverId(boolean enabled, TraverInfo traverInfo, RouteRequester routeRequester);

    void removeNavigationOverlay();

    void naviMissionDialogDisMiss();

    void setMapView(MapView mapView);


    /**
     * Takes the same arguments as the overload below, plus a trailing poiType int. Both take a
     * SearchRouteCallback and return a boolean.
     */
    boolean startExtraRoutesearch(SearchRouteCallback callback, LatLng start, LatLng end, float radius, boolean avoidHighWay, boolean avoidTTollRoad, boolean avoidHistoryRoute, boolean isDrive, List<LatLng> sectionalRouteAnchorsList, int poiType);


    int getRouteABTest();

    boolean startExtraRoutesearch(SearchRouteCallback callback, LatLng start, LatLng end, float radius, boolean avoidHighWay, boolean avoidTTollRoad, boolean avoidHistoryRoute, boolean isDrive, List<LatLng> sectionalRouteAnchorsList);



    /**
     * Passenger-side calculation; it takes a sixzserdimz_2 request object from the json package
     * and returns a boolean.
     */
    boolean calculatePassengerRoute(com.didi.navi.outer.json.sixzserdimz_2 passengerRequest);

    float getTurnDistancePercent();

    /**
     * Has exactly the same four int parameters as setNavigationLineMargin below; the two differ
     * only in name.
     */
    void setNavigationLineMargin3DOffset(int start, int end, int pathType, int offset);

    void setNavigationLineMargin(int start, int end, int pathType, int offset);

    void setNavigationLineWidth(int width);

    String getNGVoiceContent(int index);

    void setAvoidToll(boolean avoidToll);

    void setAvoidHighway(boolean avoidHighWay);

    void setRealDayNight(boolean isDay);

    LatLngBounds getRouteBounds(List<LatLng> startPoint);

    /**
     * Both this and getRemainingTime take an index, unlike getRemainTime and getNaviTime, which
     * take no argument.
     */
    int getRemainingDistance(int index);


    int getRemainingTime(int index);

    /**
     * The start is given as a full NavLocation, with its accuracy and provider fields, while the
     * destination below is a bare LatLng.
     */
    void setStartPosition(NavLocation naviPositionInfo);


    void setDestinationPosition(LatLng positionInfo);

    void setNaviRoute(RouteInfo route);

    String getVersion();

    int getNaviBarHight();

    boolean IsMandatoryLocalNav();

    void zoomToNaviRoute();

    void dynamicRouteChoose();

    void setLostListener(LostListener listener);

    int getNaviTime();

    /**
     * 选择新路线
     */
    void chooseNewRoute();

    /**
     * 选择老路线
     */
    void chooseOldRoute();

    void setCurRouteNameViewSpaceY(float dimension);

    void setCarMarkerZIndex(float position);

    void setDynamicRouteListener(DynamicRouteListener listener);

    /**
     * 设置是否自动选路
     */
    void setAutoChooseNaviRoute(boolean autoChooseNaviRoute);

    void onDestroy();

    /**
     * No-argument form. A calculateRoute(int routeMode) overload appears further down, and
     * ROUTE_MODE_NONE (0) and ROUTE_MODE_FOUR (4) are declared among the constants.
     */
    boolean calculateRoute();

   

    boolean startNavi();

    boolean simulateNavi();

    void forcePassNext();

    LatLng getCarPosition();

    void setRoadNameMarkerVisible(boolean isVisible);


    void stopCalcuteRouteTask();

    void resumeCalcuteRouteTaskStatus();

    /**
     * 停止导航
     */
    void stopNavi();


    /**
     * Three overloads: one with no arguments, one taking route points with a marker list, and one
     * adding a naviPadding int. zoomToLeftRoute2D is declared separately.
     */
    void zoomToLeftRoute();

    void zoomToLeftRoute(List<LatLng> routePointList, List<com.didi.map.outer.model.sixfggnhyt_2> leftLineMarkerList);

    void zoomToLeftRoute(List<LatLng> routePointList, List<com.didi.map.outer.model.sixfggnhyt_2> leftLineMarkerList, int naviPadding);

    /**
     * 显示导航线路
     */
    void showNaviOverlay(boolean keep);

    void setMultipleRoutes(boolean suggestionList);


    void setBusUserPoints(List<LatLng> busPoints);

    void zoomToLeftRoute2D();

    /**
     * 停止模拟导航
     */
    void stopSimulateNavi();

    /**
     * 获取当前路线
     *
     * @return 返回当前选择的路线数据
     */
    RouteInfo getCurrentRoute();


    void setNavigationRequestStateCallback(NavigationRequestStateCallback callback);

    EncodeUtils getMatchedRouteInfo();

    /**
     * Takes the sixypkip_2 type from the map model package. This is a different type from the
     * json-package sixypkip_2 used by the route downloader methods, even though the simple name is
     * shared.
     */
    void setCarMarkerBitmap(com.didi.map.outer.model.sixypkip_2 bitmap);


    void setVoiceAssistantState(int state);

    void setTrafficDataForPush(byte[] trafficData);


    void setGuidelineDest(LatLng position);

    /**
     * Takes a startPoint and endPoint float pair; setNaviFixingProportion2D takes the same pair.
     */
    void setNaviFixingProportion(float startPoint, float endPoint);

    void setNaviFixingProportion2D(float startPoint, float endPoint);

    void animateToCarPosition();

    /**
     * Attach points are NavLocation objects, unlike setWayPoints and setBusUserPoints, which take
     * LatLng lists.
     */
    void setUserAttachPoints(List<NavLocation> points);

    /**
     * Uses the sixypkip_2 nested in the map class, a third type sharing that simple name.
     */
    void showCarMarkerInfoWindow(DidiMap.sixypkip_2 carMarkInfoWindow);

    void hideCarMarkerInfoWindow();

    void setCrossingEnlargePictureEnable(boolean enable);

    void setAutoSetNaviMode(boolean auto);

    void sendActionToNG(int action);

    void setWayPoints(List<LatLng> points);

    /**
     * Keys are map elements of type sixfggnhyt_2, the same type as the marker lists given to
     * zoomToLeftRoute, and each key maps to an Integer.
     */
    void setElementsInDestBestView(Map<com.didi.map.outer.model.sixfggnhyt_2, Integer> elements, boolean needAnim);

    int getRecentlyPassedIndex();

    /**
     * The TraverInfo overload above is the one not marked deprecated. This method has no default
     * body, so implementers must still provide it.
     */
    @Deprecated
    void setTraverId(boolean enabled, String entity, String routeGuid, String cookie, RouteRequester requester);

    void setElectriEyesPictureEnable(boolean isElecticEyesEnable);

    /**
     * The accident and traffic dialog-state setters below take a long simtickcount together with a
     * boolean.
     */
    void setSimTickCountCallBack(boolean isSim);

    void simTickCountIncrease();


    void setAccidentDialogState(long simtickcount, boolean sendAccident);

    void setTrafficDialogState(long simtickcount, boolean sendTraffic);

    void setTrafficData(com.didi.navi.outer.json.sixowfuhcf_2 trafficJsonRequest);

    void setTtsListener(TtsListener ttsListener);

    void setNavigationOverlayEnable(boolean enable);

    void setZoomToRouteAnimEnable(boolean anim);

    void setKeDaXunFei(boolean isKeDaXunFei);

    /**
     * Registers the listener whose single method returns a NavLocation on demand.
     */
    void setGetLatestLocationListener(LatestLocationListener latestLocationListener);


    void setTrafficForPushListener(TrafficPushListener trafficForPushListener);


    /**
     * Uses the same json-package sixypkip_2 type as getRouteDownloader and
     * setDefaultRouteDownloader further down.
     */
    void setRouteDownloader(com.didi.navi.outer.json.sixypkip_2 routeDownloader);

    /**
     * Eight callbacks. onLostUpdate and onLostFinish pass an ArrayList of RouteInfo with a dest
     * string, and onLostUpdateWithFlag adds a boolean ishint.
     */
    interface LostListener {
        void onLostStart();

        void onLostUpdate(ArrayList<RouteInfo> list, String dest);

        void onLostUpdateWithFlag(ArrayList<RouteInfo> list, String dest, boolean ishint);

        void onLostRecover();

        void onLostTimeout();

        void onLostProgress(int status);

        void onLostCancel();

        void onLostFinish(ArrayList<RouteInfo> list, String dest);
    }


    /**
     * onSearchResult delivers the route list together with a selected route id and a tag string.
     */
    interface SearchRouteCallback {
        void onSearchStart();

        void onSearchCancel();

        void onSearchResult(ArrayList<RouteInfo> routeInfos, String routeSelectedId, String routeTag);
    }


    /**
     * Only onRouteEvent has a default body, so an implementation must supply every other method,
     * deprecated ones included. Nearly all return void; getNaviStatus returns an int and isActive
     * returns a boolean, making them the two that hand a value back.
     */
    interface NaviCallback {
        void onNaviPause();

        void onNaviStart();

        void onStepChanged(int index);

        void onStatusUpdated(NaviStatus status);

        void onRefresh();

        void onLocationUpdated(int status, double latitude, float s);

        int getNaviStatus();

        void onProgressUpdated(long routeId, int pos, int total);

        void onRouteUpdated(String routeInfos, List<RouteInfo> routeInfos1, int first);

        /**
         * The default body is empty, so events reaching an implementation that does not override
         * it have no effect.
         */
        default void onRouteEvent(int what, NavigationLaneDescriptor note) {}

        void onTrafficResult(NavigationTrafficResult note);

        void onRouteRequest(String msg, RouteVersion note, RouteSegment segment);

        void onRouteTick(long routeId);

        @Deprecated
        void onRouteCleared();

        void onRetry();

        void onRefreshStyle();

        void onDriverYaw(DriverYawReason r);

        void onRouteSelected(RouteInfo routeInfo);

        void onGuideText(String text, List<LatLng> locations);

        @Deprecated
        void onLegacyRefresh();

        void onSetDistanceToNextEvent(int remainDist);

        void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam);

        void onEventCode(int event, int result, long routeId);

        void onSetTrafficEvent(List<Long> ids);

        void onArrivedInfo(NavArrivedEventBackInfo info);

        void onArrivedWithInfo(String msg, NavArrivedEventBackInfo value);

        @Deprecated
        void onHighlightChanged(PointInfo t);

        void onCarMoved(LatLng result);

        void onPlayText(String id, boolean g);

        void onRouteRecalc();

        void onLaneCount(int count);

        void onLaneIds(int count, long[] width);

        void onLaneInfo(String text, NavigationLaneDescriptor b);

        void onPanelState(int mode);

        void onRouteChangeHandled();

        void onTripEnd();

        void onRerouteStart();

        void onCruiseStart();

        void onCruiseEnd();

        void onRouteComplete();

        void onPointsUpdated(ArrayList<Integer> left, ArrayList<LatLng> laneMarkers);

        void onAddressChanged(String address);

        void onTipShown(String tip);

        void onNotice(int errMsgId, String msg);

        void onPhotoList(String msg, ArrayList<RouteListener> spe);

        void onTrafficCause(TrafficCauseInfo info);

        void onSoundToggle(boolean isOpen);

        void onStyleChanged(int style);

        void onFlagChanged(String result, boolean msg);

        void onRouteLineAdded(RouteLine line);

        void onTextHint(String msg);

        void onCrossingChanged(boolean anim);

        void onCrossingHide();

        void onNightModeChanged(boolean isResume);

        void onNightIcon(String msg);

        void onExploreCameraEvent(ArrayList<RouteListener> list);

        void onSpeedLimit(int limitKph);

        void onNightIconName(@Nullable String iconName, @Nullable Drawable drawable);

        void onMuteChanged(boolean isResume);

        void onVoiceText(String voiceText);

        void onPlanChanged(boolean planChanged);

        void onParallelRoadInfo(ParallelRoadInfo info);

        void onSubtitle(String msg);

        void onSpeedInfo(NavSpeedInfo info);

        void onTitleChanged(String title);

        void onPassedLanes(List<RouteLine> list);

        void onOverlayChanged(boolean isResume);

        void onAlertCleared();

        void onSessionClosed();

        void onRecordEnd();

        void onSignalChanged(boolean b);

        void onRecordStart();

        void onHint(String msg);

        boolean isActive();

        void onStreetView(StreetViewOfDest streetViewOfDest);

        void onHighwayFacilities(ArrayList<NavHighwayFacility> namePairList);

        void onHighwayFacilityAdded(ArrayList<NavHighwayFacility> namePairList);

        void onPanelHidden();

        void onTtsReady();

        void onBackground();

        void onLostVoices(NavLostVoicesInfo msg);

        void onNaviPlanChanged(boolean isResume);

        void onCameraShown();

        void onWarningCleared();

        void onIconWithIndex(String msg, Drawable times, int times1);

        void onBannerHidden();

        void onAutoModeChanged(boolean isAutoMode);

        void onEnabledChanged(boolean userSupportNewOverlay);

        void onCameraChanged();

        void onDataReset();

        void onBannerIcon(String msg, Drawable icon);

        void onMessage(String d_mContext, String remainTimeStr);

        void onProgressStep(int tag);

        void onRouteItemSelected(RouteLine line, boolean selected);

        void onRouteMessage(long routeId, String message);

        void onRouteLinesChanged(List<RouteLine> lines);
    }

    /**
     * Four read-only queries about progress along a route: the current index, a done flag, and the
     * remaining and passed counts.
     */
    public interface RouteStatus {

        int getCurrentIndex();

        boolean isDone();

        int getRemainingCount();

        int getPassedCount();
    }

    /**
     * Static nested class with public mutable fields. A new instance starts at 5000, 5000 and 10,
     * and callers change the fields directly before passing it to setConfig.
     */
    public static class TimeoutConfig {
        public int connectTimeoutMs = 5000;
        public int readTimeoutMs = 5000;
        public int retryCount = 10;
    }

    interface RouteInfoListener {
        void onRouteInfo(RouteInfo routeInfo);
    }


    /*公有静态常量*/
    int DEFAULT_ZOOM_LEVEL = 5;

    /**
     * The values are MAX 5, MID 3 and MIN 4. DEFAULT_ZOOM_LEVEL shares 5 with MAX.
     */
    int MAX_ZOOM_LEVEL = 5;
    int MID_ZOOM_LEVEL = 3;
    int MIN_ZOOM_LEVEL = 4;

    int ROUTE_MODE_NONE = 0;
    int ROUTE_MODE_FOUR = 4;
    int ROUTE_PREF_TWO = 2;

    int PASS_POINT_LIMIT = 7;

    /**
     * SEARCH_ROUTE_LIMIT and ROUTE_LIMIT_SIX both hold 6.
     */
    int SEARCH_ROUTE_LIMIT = 6;

    int ROUTE_LIMIT_FIFTY = 50;
    int ROUTE_LIMIT_SIX = 6;
    int ROUTE_LIMIT_FIVE = 5;
    int ROUTE_STYLE_SEVEN = 7;

    int NAVI_MODE_SIMPLE = 1;

    int ROUTE_STATE_IDLE = 0;

    int LANE_MODE_NONE = 0;
    int LANE_STYLE_TWO = 2;

    /**
     * Several of these flags share a value: STATE_ONE, DISPLAY_ONE, Overlay_One and TRAFFIC_ONE
     * are all 1, while ZOOM_ONE holds 2.
     */
    int INVALID_INDEX = -1;
    int FLAG_NONE = 0;
    int STATE_ONE = 1;
    int STATE_THREE = 3;
    int DISPLAY_ONE = 1;
    int Overlay_One = 1;
    int ZOOM_ONE = 2;
    int TRAFFIC_ONE = 1;
    int TRAFFIC_THREE = 3;

    /**
     * Expressed in seconds by its name, unlike the millisecond-named fields of TimeoutConfig.
     */
    int REQUEST_TIMEOUT_SECONDS = 60;

    /**
     * Asset file names for the red-green light icon in day, night and v2 variants; only the
     * strings are defined here.
     */
    String RED_GREEN_LIGHT_ICON = "red_green_light.png";
    String RED_GREEN_LIGHT_NIGHT_ICON = "red_green_light_night.png";
    String RED_GREEN_LIGHT_NIGHT_ICON_V2 = "red_green_light_night_v2.png";
    String RED_GREEN_LIGHT_ICON_V2 = "red_green_light_v2.png";

    com.didi.navi.outer.json.sixypkip_2 getRouteDownloader();

    boolean calculateRoute(int routeMode);

    void animateToCarPositionAndLevel(int level);

    void zoomtoLevel(int minZoomLevel);

    void setDefaultRouteDownloader(com.didi.navi.outer.json.sixypkip_2 routeDownloader);

    void FullScreen2D(int map);

    boolean playMannalVoice();

    void setDayNight(boolean dayNight);

    void setDebug(boolean debug);

    void setVehicle(String vehicle);

    /**
     * The second parameter is named naviModeSimple, like the NAVI_MODE_SIMPLE constant, which
     * holds 1.
     */
    void SwitchToRoadType(int i, int naviModeSimple);

    void naviMissionDialogShow(long serviceId);

    boolean setPassPointNavMode(int style);

    void setOffRouteEnable(boolean naviImperativeEnable);

    void setMarkerOvelayVisible(boolean naviImperativeEnable);

    void setNavOverlayVisible(boolean naviImperativeEnable);

    void setShortestTimeOrShortestDist(boolean naviImperativeEnable);

    /**
     * The minimum and maximum navigation levels are set separately. The MIN_ZOOM_LEVEL and
     * MAX_ZOOM_LEVEL constants hold 4 and 5.
     */
    void setMinNaviLevel(int min);

    void setMaxNaviLevel(int maxZoomLevel);

    void setDynamicRouteState(boolean idle);

    void setOverSpeedListener(OverSpeedListener overSpeedListener);

    void setSearchRouteCallbck(SearchRouteCallback searchRouteCallbck);

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setDidiOrder(ErrorInfo didiOrder);

    int getRemainTime();

    boolean isNight();

    void notifyBigShow(boolean show, float ratio);

    void setmManualFullScreen(boolean manualFullScreen);
}
