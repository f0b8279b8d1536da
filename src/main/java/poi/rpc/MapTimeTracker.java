/*
 * Collects one-shot startup and map timing values in one shared map and uploads them once as an
 * Omega event. The values are timestamps, coordinates and codes. Every record method is
 * synchronized on the singleton and writes only while its guard key is still absent, so the first
 * call wins and later ones are ignored. reportMapTimes fills missing time keys with -1 and sends
 * the event at most once. reset empties the map and the sent flag so a new round can be collected.
 */
package poi.rpc;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

/*
1、Omega埋点
2、只收集第一次事件时间
3、上传和reset手动调用
*
* */

public class MapTimeTracker {

    public static final String splashStartTime = "splash_start_time";
    public static final String mainactivityCreateTime = "mainactivity_create_time";
    public static final String mapfragmentCreateTime = "mapfragment_create_time";
    public static final String mainactivityOnstartTime = "mainactivity_onstart_time";
    public static final String mapShowTime = "map_show_time";
    public static final String mapInitializeTime = "map_initialize_time";
    public static final String mapCreateTime = "map_create_time";
    public static final String locFirstShowTime = "loc_first_show_time";
    public static final String locFirstShowLng = "loc_first_show_lng";
    public static final String locFirstShowLat = "loc_first_show_lat";
    public static final String bubbleShowTime = "bubble_show_time";
    public static final String bubbleEtaShowTime = "bubble_eta_show_time";
    public static final String bubbleEtaShowContent = "bubble_eta_show_content";
    public static final String pinResultLng1 = "pin_result_lng1";
    public static final String pinResultLat1 = "pin_result_lat1";
    public static final String pinResultLng2 = "pin_result_lng2";
    public static final String pinResultLat2 = "pin_result_lat2";
    public static final String pinResultLng3 = "pin_result_lng3";
    public static final String pinResultLat3 = "pin_result_lat3";
    public static final String annotationUpdateTime = "annotation_update_time";
    public static final String annotationUpdateLng = "annotation_update_lng";
    public static final String annotationUpdateLat = "annotation_update_lat";
    public static final String pinRequestTime = "pin_request_time";
    public static final String pinRequestLng = "pin_request_lng";
    public static final String pinRequestLat = "pin_request_lat";
    public static final String pinResponseTime = "pin_response_time";
    public static final String pinResponseLng = "pin_response_lng";
    public static final String pinResponseLat = "pin_response_lat";
    public static final String pinResponseState = "pin_response_state";
    public static final String locationpoiRequestTime = "locationpoi_request_time";
    public static final String locationpoiResponseTime = "locationpoi_response_time";
    public static final String locationpoiResponseCode = "locationpoi_response_code";
    public static final String addProductidTime = "add_productid_time";
    public static final String productId = "productid";
    public static final String mapVendor = "map_vendor";
    public static final String appLaunchTime = "app_launch_time";
    public static final String appLaunchType = "app_launch_type";
    public static final String hot = "hot";
    public static final String cold = "cold";
    public static final String locStartTime = "loc_start_time";
    public static final String locFirstCallbackTime = "loc_first_callback_time";
    public static final String locFirstErrTime = "loc_first_err_time";
    public static final String locFirstErrCode = "loc_first_err_code";
    public static final String mapviewAdjustEndTime = "mapview_adjust_end_time";
    public static final String mapviewAdjustCount = "mapview_adjust_count";
    public static final String internalMapInitializedTime = "internal_map_initialized_time";

    /**
     * Lazily created by getInstance and shared by all callers.
     */
    public static MapTimeTracker instance;

    /**
     * Synchronized on the class so concurrent first calls create only one instance.
     */
    public static synchronized MapTimeTracker getInstance() {
        if (instance == null) {
            instance = new MapTimeTracker();
        }
        return instance;
    }

    /**
     * Event attributes keyed by the constants above. Values are Long timestamps, Double
     * coordinates, Integer codes, the String launch type, or the Integer -1 placeholders written
     * by reportMapTimes.
     */
    public Map<String, Object> params = new HashMap<>();

    /**
     * Set once the event has been tracked so later reportMapTimes calls do not send it again; only
     * reset clears it.
     */
    public boolean uploaded = false;


    public synchronized void ensureParams() {
        if (params == null) {
            return;
        }
    }

    /**
     * The launch type is the guard: the first type recorded, such as the hot or cold constant,
     * keeps its time until reset.
     */
    public synchronized void recordAppLaunchType(String type) {
        if (params.get(appLaunchType) == null) {
            params.put(appLaunchType, type);
            params.put(appLaunchTime, System.currentTimeMillis());
        }
    }


    /**
     * Logs every call through EventLogger but stores the timestamp only on the first call per key.
     * Because containsKey is used, a key already filled with a -1 placeholder by reportMapTimes is
     * never overwritten here.
     */
    public synchronized void recordTrack(String key) {
        long now = System.currentTimeMillis();
        EventLogger.track("Track", "%s=%s", key, now);
        if (!params.containsKey(key)) {
            params.put(key, now);
        }
    }

    public synchronized void recordMapCreate() {

        if (params.get(mapCreateTime) == null) {
            params.put(mapCreateTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {

        if (params.get(mapInitializeTime) == null) {
            params.put(mapInitializeTime, System.currentTimeMillis());
        }
    }

    //地图展示时调用
    public synchronized void recordMapShow() {

        if (params.get(mapShowTime) == null) {
            params.put(mapShowTime, System.currentTimeMillis());
        }
    }

    //地图首次定位到用户位置时调用

    public synchronized void recordLocFirstShow(double lng, double lat) {

        // Guarded by the longitude key, not the time key. A locFirstShowTime placeholder of -1
        // from an earlier reportMapTimes is therefore still replaced by the real time.
        if (params.get(locFirstShowLng) == null) {
            params.put(locFirstShowLng, lng);
            params.put(locFirstShowLat, lat);
            params.put(locFirstShowTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocFirstError(int errCode) {

        // Code and time are written together, guarded by the code key, so the error time also
        // replaces a -1 placeholder.
        if (params.get(locFirstErrCode) == null) {
            params.put(locFirstErrCode, errCode);
            params.put(locFirstErrTime, System.currentTimeMillis());
        }
    }


    /**
     * Each of the three pin results keeps only its first pair, with latitude as the guard key, and
     * records no time.
     */
    public synchronized void recordPinResult1(double lng, double lat) {

        if (params.get(pinResultLat1) == null) {
            params.put(pinResultLat1, lat);
            params.put(pinResultLng1, lng);
        }
    }

    public synchronized void recordPinResult2(double lng, double lat) {

        if (params.get(pinResultLat2) == null) {
            params.put(pinResultLat2, lat);
            params.put(pinResultLng2, lng);
        }
    }

    public synchronized void recordPinResult3(double lng, double lat) {

        if (params.get(pinResultLat3) == null) {
            params.put(pinResultLat3, lat);
            params.put(pinResultLng3, lng);
        }
    }

    /**
     * Stores the caller's time t, not the current clock. It is the only recorder that ends by
     * calling reportMapTimes, so the first annotation update sends the event with what has been
     * recorded so far and -1 for each missing time.
     */
    public synchronized void recordAnnotationUpdate(double lng, double lat, long t) {

        if (params.get(annotationUpdateLng) == null) {
            params.put(annotationUpdateLng, lng);
            params.put(annotationUpdateLat, lat);
            params.put(annotationUpdateTime, t);
        }

        reportMapTimes();
    }

    /**
     * Uses the caller's timestamp and is guarded by longitude, so the first request replaces a -1
     * pinRequestTime placeholder.
     */
    public synchronized void recordPinRequest(double lng, double lat, long t) {

        if (params.get(pinRequestLng) == null) {
            params.put(pinRequestLng, lng);
            params.put(pinRequestLat, lat);
            params.put(pinRequestTime, t);
        }
    }

    /**
     * State and time are stored with the coordinates on the first response only.
     */
    public synchronized void recordPinResponse(double lng, double lat, int state, long t) {

        if (params.get(pinResponseLng) == null) {

            params.put(pinResponseLng, lng);
            params.put(pinResponseLat, lat);
            params.put(pinResponseState, state);
            params.put(pinResponseTime, t);
        }
    }

    public synchronized void recordLocationpoiResponse(int code) {

        if (params.get(locationpoiResponseCode) == null) {

            params.put(locationpoiResponseCode, code);
            params.put(locationpoiResponseTime, System.currentTimeMillis());
        }
    }

    /**
     * Guarded by productId, so the first id wins and its time replaces any -1 placeholder in
     * addProductidTime.
     */
    public synchronized void recordProductId(int id) {

        if (params.get(productId) == null) {

            params.put(productId, id);
            params.put(addProductidTime, System.currentTimeMillis());
        }
    }

    /**
     * Stores the vendor once, with no timestamp.
     */
    public synchronized void recordMapVendor(int vendor) {

        if (params.get(mapVendor) == null) {

            params.put(mapVendor, vendor);
        }
    }


    /**
     * The placeholders are written into params itself. After this call, recordMapCreate,
     * recordMapInitialize, recordMapShow and recordTrack on a filled key stop recording until
     * reset. Recorders guarded by a coordinate, code or id key can still replace their -1 time.
     */
    public synchronized void reportMapTimes() {

        // A missing time becomes the Integer -1, while recorded times are Long values.
        if (params.get(mapCreateTime) == null) {
            params.put(mapCreateTime, -1);
        }
        if (params.get(mapInitializeTime) == null) {
            params.put(mapInitializeTime, -1);
        }
        if (params.get(locFirstShowTime) == null) {
            params.put(locFirstShowTime, -1);
        }
        if (params.get(mapShowTime) == null) {
            params.put(mapShowTime, -1);
        }
        if (params.get(pinRequestTime) == null) {
            params.put(pinRequestTime, -1);
        }
        if (params.get(pinResponseTime) == null) {
            params.put(pinResponseTime, -1);
        }
        if (params.get(annotationUpdateTime) == null) {
            params.put(annotationUpdateTime, -1);
        }
        if (params.get(addProductidTime) == null) {
            params.put(addProductidTime, -1);
        }
        if (params.get(locFirstErrTime) == null) {
            params.put(locFirstErrTime, -1);
        }
        if (params.get(internalMapInitializedTime) == null) {
            params.put(internalMapInitializedTime, -1);
        }

        // The placeholder filling above runs on every call, but the event is built from all
        // current params and tracked only on the first.
        if (!uploaded) {

            Event e = Omega.newEvent("map_element_show_time");
            e.putAllAttrs(params);
            e.putNetType();
            Omega.trackEvent(e);

            uploaded = true;
        }

    }

    /**
     * Values recorded before this call are dropped even if they were never uploaded.
     */
    public synchronized void reset() {
        params.clear();
        uploaded = false;
    }
}
