/*
 * Builds parameter maps for map line exposure events and sends them through the analytics SDK's
 * static trackEvent. Both trackMap methods read optional POI and context data from an
 * AppContextProvider and skip any piece that is null. When a Context is present, they add the
 * user's position from EncodeUtils. toPageCode turns page names into small integer scene codes.
 */
package app.track;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;

import java.util.HashMap;
import java.util.Map;

import app.location.EncodeUtils;
import app.parkline.AppContextProvider;

public class OmegaTracker {

    public static void track(String eventName, Map<String, Object> params) {
        Omega.trackEvent(eventName, params);
    }

    /**
     * Maps a page name to a scene code: main_page gives 1, wait_rsp_page 2,
     * passenger_share_track_page 3, departure_confirm_page 4, and any other name gives -1. A null
     * page throws NullPointerException, as any switch on a null String does.
     */
    public static int toPageCode(String page) {
        int code = -1;
        switch (page) {
            case "main_page":
                code = 1;
                break;
            case "wait_rsp_page":
                code = 2;
                break;
            case "passenger_share_track_page":
                code = 3;
                break;
            case "departure_confirm_page":
                code = 4;
                break;
        }
        return code;
    }

    /**
     * A null dataProvider still sends the event, with only search_id, line_type and sence set.
     */
    public static void trackMapVioLink(String page, String result, AppContextProvider dataProvider, String vioType) {
        Map<String, Object> params = new HashMap<>();
        params.put("search_id", result);
        params.put("line_type", vioType);
        params.put("sence", toPageCode(page));
        if (dataProvider != null) {
            params.put("order_id", dataProvider.orderId);
            ParkLineParam param = dataProvider.parkLineParam;
            if (param != null) {
                RpcPoiBaseInfo poi = param.address;
                if (poi != null) {
                    params.put("poi_id", poi.poi_id);
                }
            }
            Context context = dataProvider.context;
            if (context != null) {
                LatLng latLng = EncodeUtils.getLatLng(context);
                if (latLng != null) {
                    params.put("user_lat", latLng.latitude);
                    params.put("user_lng", latLng.longitude);
                }
            }
            params.put("order_id", dataProvider.orderId);
        }
        track("map_vio_link_sw", params);
    }

    /**
     * Unlike trackMapVioLink, this method does not put page or result into the map. With a null
     * dataProvider, the event is sent with an empty map.
     */
    public static void trackMapSixFiveVioLink(String page, String result, AppContextProvider dataProvider) {
        Map<String, Object> params = new HashMap<>();
        if (dataProvider != null) {
            ParkLineParam param = dataProvider.parkLineParam;
            if (param != null) {
                RpcPoiBaseInfo poi = param.address;
                if (poi != null) {
                    params.put("poi_id", poi.poi_id);
                }
            }
            Context context = dataProvider.context;
            if (context != null) {
                LatLng latLng = EncodeUtils.getLatLng(context);
                if (latLng != null) {
                    params.put("user_lat", latLng.latitude);
                    params.put("user_lng", latLng.longitude);
                }
            }
            // map_kind is the string 1 when sixFiveMap is true and 2 otherwise.
            params.put("map_kind", dataProvider.sixFiveMap ? "1" : "2");
        }
        track("map_six_five_vio_link_sw", params);
    }
}
