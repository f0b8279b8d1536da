/*
 * Declares the contract for a navigation engine as one Java interface with no state or logic of
 * its own. Every member is an abstract method, so behavior, threading and any required call order
 * come from the implementing class. The methods take and return route, location, traffic and voice
 * types from the platform navigation libraries and several sibling packages. Many of them are
 * keyed by a long identifier passed as routeId, passId or id. Two methods mark their results
 * @Nullable, so callers of those must handle a null return.
 */
package navigation2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navigation.Route;

import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteNode;
import com.didi.navi.outer.json.RouteSectionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import navigation.ErrorInfo;
import navigation.LatestLocationListener;
import navigation.NavLocation;
import navigation.RouteSegmentInfo;

public interface NaviEngine {
    void setRouteId(long routeId);

    void setRouteActive(boolean active);

    List<Long> getRouteIds();

    /**
     * The size is a separate argument from the string, so nothing in this signature ties it to
     * data.length(); keeping the two consistent is left to caller and implementation.
     */
    void sendNaviEvent(int type, String data, int size);

    void setMatchedRouteInfo(routematch.MatchedRouteData matchedRouteInfo);

    void setNaviMode(int driverNavi);

    void setRouteNodes(List<RouteNode> routeNodeList);

    void insertRouteNode(RouteNode node, long id);

    HashMap<Long, routeextra.RouteExtra> getRouteMap();

    /**
     * Takes raw bytes plus a pass id and reports its outcome only as a String; what that string
     * holds is fixed by the implementation, not by this declaration.
     */
    String parseRouteData(byte[] data, long mPassId);

    void updateRoute(NavigationPlanDescriptor descriptor, boolean merge);

    Route getRouteInfo();

    void setRouteIndexes(int[] indexes);

    void setNaviListener(RouteResultCallback listener);

    void setRouteListener(routelistener.RouteListener routeListener);

    void SwitchToRoadType(int navi_mode, int u_turn);

    NavigationPlanDescriptor getRoute(long id);

    void arriveDestination();

    int getRouteStatus(long id);

    long getRouteTimestamp();

    void closeCurrentMJO();

    void setRouteAt(Route route, int index);

    List<NavigationPlanDescriptor> getRoutes();

    void addRoute(Route route);

    long getRouteStartId();

    List<Long> getAllRouteIds();

    Context getContext();

    Route getCurrentRoute();

    routematch.MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int voiceId);

    String getNaviContext();

    long getNaviDestinationId();

    naviflag.NaviFlag getNaviFlag();

    int getRecentlyPassedIndex();

    /**
     * Callers must null-check the result before reading it; the radius is a plain int whose unit
     * this declaration does not fix.
     */
    @Nullable
    remaintraffic.RemainTrafficInfo getRemainTrafficInfo(int radius);

    RouteDownloader getRouteDownloader();

    float getTurnDistancePercent();

    String getVersion();

    boolean isNaviActive();

    /**
     * Java passes array references, so an implementation can write into deviationPoint and
     * lastFollowingNodeId as well as return an int; callers should allocate and read those arrays
     * with that in mind.
     */
    int computeRouteDeviation(long passId, int currentId, int[] deviationPoint, int[] lastFollowingNodeId);

    /**
     * Takes the same callback type as setPlanListener, so a single NaviCallback object can be
     * registered through both methods.
     */
    void setNaviCallback(navigation.NaviCallback add);

    RouteSegmentInfo.Segment getRouteSegment(long passId);

    String getNaviTag();

    int getTurnIndex(int distanceInStep);

    int getRouteIndexOf(Route routeInfo);

    void navPushData(int type, String data);

    void feedLocationData(byte[] locData, int simulated, int type, int state);

    void onDestroy();

    void onLocationChanged(NavLocation location, int flag, String data);

    int getPassedCount(long passId);

    boolean playMannalVoice();

    long getNextRouteId(long passId);

    int getRemainDistance(long passId);

    String getNaviSessionId();

    void sendActionToNG(int event);

    void setCrossingEnlargePictureEnable(boolean set);

    boolean setDayNight(boolean day);

    void setDebug(boolean debug);

    /**
     * Has the same parameter type as setRouteDownloader; which of the two downloaders
     * getRouteDownloader returns is decided by the implementation.
     */
    void setDefaultRouteDownloader(RouteDownloader routeDownloader);

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setDidiOrder(ErrorInfo info);

    void setDynamicRouteState(boolean state);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean ke_da_xun_fei);

    void setMp3PkgDirName(String mp3PkgDirName);

    void setNGVoicePlayMode(int mode);

    void setNeedIncreasePlayPriority(boolean need);

    void setOverSpeedListener(navigation.OverSpeedListener listener);

    void setPassPointNavMode(int passPointNavMode);

    void setRouteDownloader(RouteDownloader routeDownloader);

    void setSimTickCountCallBack(boolean inc);

    void setTrafficDialogState(long passId, boolean b);

    void setTtsListener(navigation.TtsListener ttsListener);

    void setVoiceAssistantState(int muted);

    void simTickCountIncrease();

    void setRouteSections(List<RouteSectionList.Entry> routeSectionList);

    void setNaviZoom(int zoom);

    int getTrafficLevel(int distance);

    routedata.RouteData.Summary getRouteSummary(long passId);

    void clearRouteCache();

    boolean applyRoute(Route route, boolean enabled, int type);

    void setRouteTags(long passId, List<RouteTagKey> tags);

    int getRouteSectionCount(long passId);

    List<routedata.RouteData.Section> getRouteSections(long passId);

    void setCarEngine(CarEngine carEngine);

    /**
     * Returns the same RouteData.Overview type as getRouteProgress, so callers cannot tell the two
     * results apart by type alone.
     */
    routedata.RouteData.Overview getRouteOverview();

    int getNaviState();

    /**
     * Like recalcRoute, this passes deviations as an int array reference, so the implementation
     * may read or fill it; the caller keeps ownership of the array.
     */
    void recalcRouteBetween(LatLng start, LatLng end, int sourceId, double angle, int[] deviations);

    String getRouteName(long passId);

    void setNaviLanguage(int naviLanguage);

    String getRouteDescription(long passId);

    void setTrafficEvents(long passId, List<TrafficEventRoutePoint> trafficEvents);

    String getRouteTag(long passId);

    long getLastRouteId();

    void resetNavi();

    void recalcRoute(int radius, double angle, LatLng position, int sourceId, double locAngle, LatLng targetPoint, int[] deviations);

    boolean hasRoute(long mPassId);

    routedata.RouteData.Overview getRouteProgress();

    String getRouteSignature(long passId);

    void setAutoReroute(boolean reroute);

    int getDistanceBetween(LatLng p1, LatLng p2);

    void notifyUpdate(int code, Object data);

    boolean isNaviPaused();

    /**
     * Takes four positions in a fixed order (start, p0, p1, end); swapping the arguments still
     * compiles because all four share the LatLng type.
     */
    routedata.RouteData.BoundsResult queryBounds(LatLng start, LatLng p0, LatLng p1, LatLng end);

    String getNaviBuildInfo();

    void setLocationListener(LatestLocationListener locationListener);

    void setNaviSource(String naviSource);

    void stopRouteUpdate();

    void setSimulateMode(boolean enable);

    boolean isSimulating();

    String getRoadName(long passId);

    void setGpsEnabled(boolean enabled);

    int getSegmentIndex(long routeId, int distanceInStep);

    void setPlaybackEnabled(boolean enabled);

    void setRouteFlags(long routeId, boolean isOriginalRoute, boolean isCurrentRoute);

    void pauseNavi();

    int getRouteMode(long passId);

    List<LatLng> getRoutePoints();

    RGGPSPoint_t getGpsPoint(long passId);

    routedata.RouteData.SummaryInfo getRouteSummaryInfo();

    long getRouteId();

    /**
     * userid must not be null, while the returned picture may be null and must be checked before
     * use.
     */
    @Nullable
    com.didi.hawiinav.core.enlarge.EnlargePictures.Picture getEnlargePicture(
            @NonNull String userid, boolean isUs);

    void refreshNavi();

    void setRouteSource(String naviId);

    List<routedata.RouteData.Step> getRouteSteps(long passId);

    void startNavi();

    void stopNavi();

    routeextra.RouteExtra getRouteExtra(long passId);

    void setTrafficPoints(List<TrafficEventRoutePoint> trafficPoints);

    void setPlanListener(navigation.NaviCallback add);

    ArrayList<traffic.TrafficItem> getTrafficEvents();

    void setRouteNote(String routeNote);

    int getPointIndex(int index, LatLng latLng);

    /**
     * Shares the Route return type with getCurrentRoute and getRouteInfo; whether these return the
     * same object is up to the implementation.
     */
    Route getMainRoute();

}
