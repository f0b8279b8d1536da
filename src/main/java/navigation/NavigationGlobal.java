/*
 * Process-wide static state for navigation: setting flags, identifiers such as session, trace,
 * order and driver ticket, a GPS point cache and an application context. Most setters first write
 * an HWLog line under tag "hw" and then store the value; some forward to NavConfig or LogManager
 * instead of a field. Session and trace ids are MD5 hex strings built from MapUtil.getDDFP(),
 * HWSystem.currentTime() and a random int, and appendLogParams tags URLs with span and log ids.
 * The nested OmegaTracker keeps its own event context: a start call fills it, and later route,
 * exit and success events reuse it. Every field is public static and nothing here synchronizes
 * access.
 */
package navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.outer.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import config.NavConfig;
import keep.KeepClass;
import keep.KeepField;
import keep.KeepMethod;
import keep.KeepMethods;
import logging.LogManager;
import app.logging.LogPrinter;
import reporting.ExceptionReporter;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The methodReg pattern set\\w* matches method names beginning with set, such as setOrderId and
 * setNavLogPath.
 */
@KeepClass
@KeepMethods(methodModifiers = 1, methodReg = "set\\w*")
public class NavigationGlobal {
    public static long lastRouteTime = 0L;
    public static long lastGpsTime = 0L;
    /**
     * Constructed with 20 and final, so one queue instance serves the whole process: addGpsPoint
     * fills it, clearGpsPoints empties it and getCachedGpsPoints reads it.
     */
    public static final com.didi.hawaii.utils.BoundedQueue<NavLocation> gpsPointCache = new com.didi.hawaii.utils.BoundedQueue<>(20);
    public static String sessionId = "";
    public static boolean gangAoTai = false;
    /**
     * Within this class only setTraceId writes it and getTraceId returns it; OmegaTracker.traceId
     * is a separate field, so the two ids differ once both are generated.
     */
    public static String traceId = "";
    public static String appKey = "";
    public static boolean dynamicRouteOpen = false;
    /**
     * Set by setOrderId; OmegaTracker.orderId is a different field, set by the tracker's start
     * methods.
     */
    public static String orderId = "";
    /**
     * Replaced wholesale by setOmegaMap; this empty HashMap is what getOmegaMap returns until
     * then.
     */
    public static Map<String, Object> omegaMap = new HashMap<>();
    public static boolean guideLineOpen = true;
    public static long lastNavTime = 0L;
    public static String logPath = null;
    /**
     * Both endPoint and startPoint start as LatLng(0, 0), and no setter in this class changes
     * either one; getStartPoint returns this shared instance.
     */
    public static LatLng endPoint = new LatLng(0, 0);
    public static boolean showLaneHovGray = true;
    public static long routeRequestTime = 0;
    public static int vehicleType = 0;
    public static String driverTicket = "YOUR_DRIVER_TICKET";
    public static int navigationStatus = 0;
    public static LatLng startPoint = new LatLng(0, 0);
    @SuppressLint("StaticFieldLeak")
    public static Context appContext = null;
    /**
     * Event names that OmegaTracker passes to sendEvent: nav success and exit here, then route
     * request, success and failure, and nav start.
     */
    @KeepField
    public static final String EVENT_NAV_SUCCESS = "map_nav_success";
    @KeepField
    public static final String EVENT_NAV_EXIT = "map_nav_exit";
    @KeepField
    public static final String EVENT_ROUTE_REQUEST = "map_nav_route_request"; //请求event
    @KeepField
    public static final String EVENT_ROUTE_SUCCESS = "map_nav_route_success"; //请求成功
    @KeepField
    public static final String EVENT_ROUTE_FAIL = "map_nav_route_fail"; //请求失败
    @KeepField
    public static final String EVENT_NAV_START = "map_nav_start";//导航开始

    public static String getVersion() {
        return "0.1.8";
    }

    public static String getAppKey() {
        return appKey;
    }

    // Session id: upper-case MD5 hex of device fingerprint, current time and a random number
    public static void generateSessionId() {
        HWLog.log("hw", "NavigationGlobal: setSessionId ()");
        String input = MapUtil.getDDFP() + String.valueOf(HWSystem.currentTime()) + Math.abs(new Random().nextInt());
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] binaryData = md.digest(input.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes exactly two hex digits. Signed bytes are shifted into
            // 0..255, and values under 16 get a leading zero. Byte -1 gives ff and byte 10 gives
            // 0a, so the 16-byte MD5 digest yields 32 characters.
            for (int i = 0; i < binaryData.length; ++i) {
                int input0 = binaryData[i];
                if (input0 < 0) {
                    input0 += 256;
                }
                if (input0 < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(input0));
            }
            // Upper-casing turns ff into FF. sessionId is replaced only after the whole digest has
            // been built.
            sessionId = hex.toString().toUpperCase();
        } catch (Exception e) {
            // If the MD5 algorithm or UTF-8 charset is unavailable, the exception is reported and
            // the previous sessionId stays.
            ExceptionReporter.report(e);
        }
    }


    public static void setNavVersion(int navVersion) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setNavVersion (").append(navVersion).append(")").toString());
        // Stored in NavConfig rather than in a field here; getNavVersion reads the same value
        // back.
        NavConfig.navVersion = navVersion;
    }

    @Deprecated
    public static void setSctxEnabled(boolean isSctx) {
        // Only writes the log line; no field or setting changes.
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setIsSctx (").append(isSctx).append(")").toString());
    }

    public static void setLogPath(String logPath) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setLogPath (").append(logPath).append(")").toString());
        // Forwards to LogManager only; the logPath field of this class is set by setNavLogPath,
        // not here.
        LogManager.setLogPath(logPath);
    }

    public static void setDriverTicket(String driverTicket) {
        HWLog.log("hw", "NavigationGlobal: setDriverTicket ()");
        // Null is turned into an empty string, so getDriverTicket returns non-null after any call.
        // The log line above carries no ticket value, unlike the other setters' logs.
        NavigationGlobal.driverTicket = driverTicket != null ? driverTicket : "";
    }

    /**
     * Fills NavigationGlobal.traceId with the same 32-digit upper-case MD5 hex scheme that
     * generateSessionId uses.
     */
    public static void setTraceId() {
        HWLog.log("hw", "NavigationGlobal: setTraceId ()");
        String ddfp = MapUtil.getDDFP();
        String time = String.valueOf(HWSystem.currentTime());
        int random = Math.abs(new Random().nextInt());
        // Math.abs(Integer.MIN_VALUE) is still negative, so that single value is replaced by 1 and
        // the suffix never holds a minus sign.
        String input = ddfp + time + (random < 0 ? 1 : random);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] binaryData = md.digest(input.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < binaryData.length; ++i) {
                int input0 = binaryData[i];
                if (input0 < 0) {
                    input0 += 256;
                }
                if (input0 < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(input0));
            }
            traceId = hex.toString().toUpperCase();
        } catch (Exception e) {
            // On failure the previous traceId stays and the exception is reported.
            ExceptionReporter.report(e);
        }
    }

    public static String appendLogParams(String url) {
        // A url that TextUtil.isEmpty rejects yields null; any other url keeps its existing query
        // and gets three parameters appended.
        if (com.didi.hawaii.utils.TextUtil.isEmpty(url)) {
            return null;
        } else {
            // log_id joins two independently generated span ids. The span_id parameter below is a
            // third fresh id, so it matches neither half of log_id.
            String logId = generateSpanId() + generateSpanId();
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // Uri.Builder appends after any existing query and encodes the values. For example, a
            // url ending in ?a=1 ends as ?a=1&caller_id=android.sdk&span_id=S&log_id=L.
            builder.appendQueryParameter("caller_id", "android.sdk");
            builder.appendQueryParameter("span_id", generateSpanId());
            builder.appendQueryParameter("log_id", logId);
            uri = builder.build();
            // Logs the same log_id that was put on the url, so the log line and the request carry
            // one value.
            HWLog.log("log_id", logId);
            return uri.toString();
        }
    }

    // Device fingerprint + last 6 digits of the current time + a 6-digit random number, digested
    public static String generateSpanId() {
        String ddfp = MapUtil.getDDFP();
        // Capacity is the ddfp length plus 12, which covers the 6 time digits and 6 random digits
        // appended below.
        StringBuilder input = new StringBuilder(ddfp.length() + 12);
        input.append(ddfp);
        String timeStr = Long.toString(HWSystem.currentTime());
        int timeLength = timeStr.length();
        // Keeps the last six characters, so a currentTime of 9876543210 contributes 543210. A time
        // string shorter than six characters would make substring throw.
        timeStr = timeStr.substring(timeLength - 6, timeLength);
        input.append(timeStr);
        // Math.random() lies in [0, 1), so this value lies in [100000, 999999] and always has six
        // digits. For 0.5 it is (1 + 4.5) * 100000 = 550000.
        int random = (int) ((1.0D + Math.random() * 9.0D) * 100000.0D);
        input.append(random);
        String result = input.toString();
        return com.didi.hawaii.utils.DigestUtil.digest(result);
    }

    public static void setNavigationLogger(LogPrinter logPrinter) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setNavigationLogger (").append(logPrinter).append(")").toString());
        // The log line above is written before this swap, so it goes to the previous logger.
        HWLog.setLogger(logPrinter);
    }

    public static void setOmegaMap(Map<String, Object> omegaMap) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setOmegaMap (").append(omegaMap).append(")").toString());
        // Stores the caller's map itself, so later edits by the caller show through getOmegaMap.
        NavigationGlobal.omegaMap = omegaMap;
    }

    public static void setGuideLineOpen(boolean guideLineOpen) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setGuideLineOpen (").append(guideLineOpen).append(")").toString());
        NavigationGlobal.guideLineOpen = guideLineOpen;
    }

    public static void setShowLaneHovGray(boolean showLaneHovGray) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setShowLaneHovGray (").append(showLaneHovGray).append(")").toString());
        NavigationGlobal.showLaneHovGray = showLaneHovGray;
    }

    public static void setNavigationStatus(int navigationStatus) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setNavigationStatus (").append(navigationStatus).append(")").toString());
        NavigationGlobal.navigationStatus = navigationStatus;
    }

    public static void setGangAoTai(boolean gangAoTai) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setGangAoTai (").append(gangAoTai).append(")").toString());
        NavigationGlobal.gangAoTai = gangAoTai;
    }

    public static void setOrderId(String orderId) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setOrderId (").append(orderId).append(")").toString());
        NavigationGlobal.orderId = orderId;
    }

    public static void setDynamicRouteOpen(boolean dynamicRouteOpen) {
        HWLog.log("hw", new StringBuffer().append("NavigationGlobal: setDynamicRouteOpen (").append(dynamicRouteOpen).append(")").toString());
        NavigationGlobal.dynamicRouteOpen = dynamicRouteOpen;
    }

    @Deprecated
    public static boolean isNavLogEnabled() {
        // Reads NavConfig.navLogEnabled; no setter in this class changes it.
        return NavConfig.navLogEnabled;
    }

    @KeepMethod
    public static void setNavLogPath(String logPath) {
        // Unlike setLogPath, this stores the path in the logPath field first and then calls
        // LogManager.setNavLogPath. It writes no HWLog line.
        NavigationGlobal.logPath = logPath;
        LogManager.setNavLogPath(logPath);
    }

    public static String getTraceId() {
        return traceId;
    }

    public static void addGpsPoint(NavLocation gpsPoint) {
        gpsPointCache.add(gpsPoint);
    }

    public static void clearGpsPoints() {
        gpsPointCache.clear();
    }

    public static String getSessionId() {
        return sessionId;
    }


    public static int getNavigationStatus() {
        return navigationStatus;
    }

    public static String getDriverTicket() {
        return driverTicket;
    }

    public static int getNavVersion() {
        return NavConfig.navVersion;
    }

    public static LatLng getStartPoint() {
        return startPoint;
    }

    public static String getOrderId() {
        return orderId;
    }

    public static String getBuildFlavor() {
        return "";
    }

    public static String getChannelName() {
        return "";
    }

    public static int getVehicleType() {
        return vehicleType;
    }

    public static boolean isGuideLineOpen() {
        return guideLineOpen;
    }

    public static boolean isDynamicRouteOpen() {
        return dynamicRouteOpen;
    }

    public static boolean isGangAoTai() {
        return gangAoTai;
    }

    public static boolean isShowLaneHovGray() {
        return showLaneHovGray;
    }

    public static List<NavLocation> getCachedGpsPoints() {
        List<NavLocation> pointsList = gpsPointCache.toList();
        // Every call logs the whole cache as point strings, each followed by a comma: two points
        // log as p1,p2, and an empty cache logs only the prefix.
        StringBuilder pointsAsString = new StringBuilder();

        for (NavLocation point : pointsList) {
            pointsAsString.append(point.toString());
            pointsAsString.append(",");
        }

        HWLog.log("navsdk", "20 gps points navsdk cache : " + pointsAsString.toString());
        // Returns the same list obtained from toList that was just logged.
        return pointsList;
    }

    public static Map<String, Object> getOmegaMap() {
        return omegaMap;
    }

    /**
     * Keeps its own static event context. Inside this class, the simple names orderId and traceId
     * refer to these fields, not to NavigationGlobal's. trackNavStart or trackNavStartWithoutTrip
     * fill the context, and later exit, route and success events read it, so events sent before
     * any start carry empty strings.
     */
    public static final class OmegaTracker {
        public static String driverId = "";
        public static String travelId = "";
        public static String orderId = "";
        public static String tripId = "";
        public static String traceId = "";
        public static String scene = "";

        public static void trackSimpleEvent(String eventName) {
            // Sends only the event name, with no data map.
            Omega.trackEvent(eventName);
        }

        public static void trackNavStart(String driverId, String travelId, String orderId, String scene, String tripId) {
            OmegaTracker.driverId = driverId;
            OmegaTracker.travelId = travelId;
            OmegaTracker.orderId = orderId;
            OmegaTracker.tripId = tripId;
            OmegaTracker.scene = scene;
            // Regenerated before the map is built, so the start event carries the new trace id;
            // later events reuse it until the next start call.
            regenerateTraceId();

            Map<String, Object> eventData = new HashMap<>();
            eventData.put("driver_id", driverId);
            eventData.put("travel_id", travelId);
            eventData.put("order_id", orderId);
            eventData.put("tripid", tripId);
            eventData.put("scene", scene);
            eventData.put("traceid", traceId);
            sendEvent(EVENT_NAV_START, eventData);
        }

        /**
         * Leaves tripId untouched, so an earlier trip id still goes into later exit and success
         * events.
         */
        public static void trackNavStartWithoutTrip(String driverId, String travelId, String orderId, String scene) {
            OmegaTracker.driverId = driverId;
            OmegaTracker.travelId = travelId;
            OmegaTracker.orderId = orderId;
            OmegaTracker.scene = scene;
            regenerateTraceId();

            Map<String, Object> eventData = new HashMap<>();
            eventData.put("driver_id", driverId);
            eventData.put("travel_id", travelId);
            eventData.put("order_id", orderId);
            eventData.put("scene", scene);
            eventData.put("traceid", traceId);
            sendEvent(EVENT_NAV_START, eventData);
        }

        public static void trackNavStartBasic(String driverId, String travelId, String orderId) {
            // Passes a null scene, which is stored; later events that fall back to the stored
            // scene then put null.
            trackNavStartWithoutTrip(driverId, travelId, orderId, null);
        }

        public static void trackNavExitWithScene(String scene) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("driver_id", driverId);
            eventData.put("travel_id", travelId);
            eventData.put("order_id", orderId);
            eventData.put("tripid", tripId);

            // A null scene falls back to the one stored by the last start call; the route and
            // success methods use the same rule.
            if (scene != null) {
                eventData.put("scene", scene);
            } else {
                eventData.put("scene", OmegaTracker.scene);
            }

            eventData.put("traceid", traceId);
            sendEvent(EVENT_NAV_EXIT, eventData);
        }

        public static void trackNavExit() {
            trackNavExitWithScene(null);
        }

        public static void trackRouteRequest(String scene, int eventType, String sessionSeq) {
            // Type 20001 sends nothing; trackRouteSuccess and trackRouteFailed skip it the same
            // way.
            if (20001 == eventType) {
                return;
            } else {
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("driver_id", driverId);
                eventData.put("travel_id", travelId);
                eventData.put("order_id", orderId);
                // Sent as the absolute value in text, so -3 and 3 both become "3".
                eventData.put("event_type", String.valueOf(Math.abs(eventType)));
                eventData.put("session_seq", sessionSeq);

                if (scene != null) {
                    eventData.put("scene", scene);
                } else {
                    eventData.put("scene", OmegaTracker.scene);
                }

                eventData.put("traceid", traceId);
                sendEvent(EVENT_ROUTE_REQUEST, eventData);
                HWLog.log("hw", "trackFirstRouteRequest_Request:event_type=" + eventType + ", session_seq=" + sessionSeq);
            }
        }

        /**
         * Builds the same map as trackRouteRequest plus ret_code. None of the route events include
         * a tripid key.
         */
        public static void trackRouteSuccess(String retCode, String scene, int eventType, String sessionSeq) {
            if (20001 == eventType) {
                return;
            } else {
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("ret_code", retCode);
                eventData.put("driver_id", driverId);
                eventData.put("travel_id", travelId);
                eventData.put("order_id", orderId);
                eventData.put("event_type", String.valueOf(Math.abs(eventType)));
                eventData.put("session_seq", sessionSeq);

                if (scene != null) {
                    eventData.put("scene", scene);
                } else {
                    eventData.put("scene", OmegaTracker.scene);
                }

                eventData.put("traceid", traceId);
                sendEvent(EVENT_ROUTE_SUCCESS, eventData);
                HWLog.log("hw", "trackFirstRouteRequest_Success:event_type=" + eventType + ", session_seq=" + sessionSeq);
            }
        }

        public static void trackRouteFailed(String scene, String errorCode, int eventType, String sessionSeq) {
            if (20001 == eventType) {
                return;
            } else if (1 == eventType && errorCode.equals("31005")) {
                return;
            } else {
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("driver_id", driverId);
                eventData.put("travel_id", travelId);
                eventData.put("order_id", orderId);
                eventData.put("error_code", errorCode);
                eventData.put("event_type", String.valueOf(Math.abs(eventType)));
                eventData.put("session_seq", sessionSeq);

                if (scene != null) {
                    eventData.put("scene", scene);
                } else {
                    eventData.put("scene", OmegaTracker.scene);
                }

                eventData.put("traceid", traceId);
                sendEvent(EVENT_ROUTE_FAIL, eventData);
                HWLog.log("hw", "trackFirstRouteRequest_Failed:event_type=" + eventType + ", error_code=" + errorCode + ", session_seq=" + sessionSeq);
            }
        }

        /**
         * Sends the same context keys as trackNavExitWithScene, under EVENT_NAV_SUCCESS.
         */
        public static void trackNavSuccess(String scene) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("driver_id", driverId);
            eventData.put("travel_id", travelId);
            eventData.put("order_id", orderId);
            eventData.put("tripid", tripId);

            if (scene != null) {
                eventData.put("scene", scene);
            } else {
                eventData.put("scene", OmegaTracker.scene);
            }

            eventData.put("traceid", traceId);
            sendEvent(EVENT_NAV_SUCCESS, eventData);
        }

        public static void trackNavSuccessDefault() {
            trackNavSuccess(null);
        }

        /**
         * Fills OmegaTracker.traceId, not NavigationGlobal.traceId, using the same 32-digit
         * upper-case MD5 scheme. On failure the old id stays and the exception is reported.
         */
        public static void regenerateTraceId() {
            String input = MapUtil.getDDFP() + String.valueOf(HWSystem.currentTime()) + Math.abs(new Random().nextInt());
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] binaryData = md.digest(input.getBytes("UTF-8"));
                StringBuilder hex = new StringBuilder();
                for (int i = 0; i < binaryData.length; ++i) {
                    int input0 = binaryData[i];
                    if (input0 < 0) {
                        input0 += 256;
                    }
                    if (input0 < 16) {
                        hex.append("0");
                    }
                    hex.append(Integer.toHexString(input0));
                }
                traceId = hex.toString().toUpperCase();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }

        public static void sendEvent(String eventName, Map<String, Object> eventData) {
            // Every tracked event that carries a data map goes through this one call.
            Omega.trackEvent(eventName, eventData);
        }
    }
}
