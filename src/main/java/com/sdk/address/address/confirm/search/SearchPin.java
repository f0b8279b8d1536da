/*
 * Drives the search map's pin. moveTo animates the camera, tells the page listener of the new spot
 * and, when asked and the pin is enabled, reverse-geocodes it through the POI service. A usable
 * reply becomes a CommonAddressResult passed to onAddressSuccess; an empty, erroneous or failed
 * reply becomes onFetchAddress, so the page looks the address up itself. setPoi names a POI to
 * prefer among the results, and setEntranceType tags where a request came from. MapTimeTracker
 * times each request and its reply.
 */
package com.sdk.address.address.confirm.search;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapPadding;
import com.didi.sdk.map.common.base.MapPageListener;
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.util.ServerUrls;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.IOException;

import callback.NetworkCallback;
import poi.rpc.MapTimeTracker;
import poi.rpc.PoiRpcService;
import poi.rpc.RpcServiceProvider;

/**
 * The pin of the map search page. Moved to a place, it moves the map's camera there and asks the POI
 * service for the address at the pin; the page hears the address found, or that none came (then it
 * finds one itself). The pin keeps the bubble it shows over the map.
 */
public class SearchPin {

    private final Map map;
    private final PoiRpcService service;
    private CommonPoiSelectBubble bubble;
    private MapPageListener pageListener;
    private RpcPoi poi;
    private String entranceType;
    private boolean dragging;
    private boolean pinEnabled = true;

    public SearchPin(Context context, Map map) {
        this.map = map;
        // One service is made per pin, bound to the POI server URL; every fetch goes through it.
        service = new RpcServiceProvider(context).createService(PoiRpcService.class, ServerUrls.poiServerUrl);
    }

    /**
     * Only clears the drag flag; the parameters are not kept.
     */
    public void init(PoiSelectParam<?, ?> param) {
        dragging = false;
    }

    public void setPageListener(MapPageListener listener) {
        pageListener = listener;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setPinEnabled(boolean enabled) {
        pinEnabled = enabled;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    /** The pin's view, its POI bubble, made the first time it is asked for. */
    public <T> T getView(Class<T> type) {
        if (bubble == null) {
            bubble = new CommonPoiSelectBubble();
        }
        return type.cast(bubble);
    }

    public void moveTo(LatLng latLng, boolean animate, float zoom, boolean fetchAddress, String coordinateType) {
        map.animateCamera(latLng, zoom);
        if (pageListener != null) {
            pageListener.onPinLocationChanged(latLng, coordinateType);
        }
        // With the pin disabled the camera still moves and the listener is still told, but no
        // address is asked for; onPageResume turns the pin back on.
        if (fetchAddress && pinEnabled) {
            fetchAddress(latLng, coordinateType);
        }
    }

    private void fetchAddress(final LatLng latLng, String coordinateType) {
        ReverseGeoParam query = new ReverseGeoParam();
        query.lat = latLng.latitude;
        query.lng = latLng.longitude;
        query.coordinate_type = coordinateType;
        // Without a listener the page type falls back to 0.
        query.page_type = pageListener != null ? pageListener.getPageType() : 0;
        MapTimeTracker.getInstance().recordPinRequest(latLng.longitude, latLng.latitude, System.currentTimeMillis());
        // The entrance type is read now, so a reply that arrives after setEntranceType has changed
        // it still carries the type of its own request.
        final String from = entranceType;
        service.reverseGeocode(query, new NetworkCallback<ReverseGeoResult>() {
            @Override
            public void onSuccess(ReverseGeoResult result) {
                // An address counts as found only for errno 0 with a non-empty list; anything else
                // takes the same path as a network failure.
                boolean found = result != null && result.errno == 0 && result.result != null && !result.result.isEmpty();
                // The reply outcome is recorded as 0 when found and 1 when not, and as -1 below on
                // failure; timing is recorded even when no listener is set.
                MapTimeTracker.getInstance().recordPinResponse(latLng.longitude, latLng.latitude, found ? 0 : 1, System.currentTimeMillis());
                if (pageListener == null) {
                    return;
                }
                if (!found) {
                    pageListener.onFetchAddress(latLng, from);
                    return;
                }
                CommonAddressResult address = new CommonAddressResult();
                address.poiList = result.result;
                // Starts with the first result; the loop then swaps in any result whose poi_id
                // equals that of the POI set by setPoi, and the last match wins. For example,
                // results [a, b] with b preferred give b.
                address.poi = result.result.get(0);
                for (RpcPoi candidate : result.result) {
                    if (poi != null && poi.base_info != null && candidate.base_info != null
                            && poi.base_info.poi_id != null && poi.base_info.poi_id.equals(candidate.base_info.poi_id)) {
                        address.poi = candidate;
                    }
                }
                address.from = from;
                // Marks the address as coming from the server.
                address.source = "backend";
                pageListener.onAddressSuccess(address);
            }

            @Override
            public void onFailure(IOException e) {
                MapTimeTracker.getInstance().recordPinResponse(latLng.longitude, latLng.latitude, -1, System.currentTimeMillis());
                if (pageListener != null) {
                    pageListener.onFetchAddress(latLng, from);
                }
            }
        });
    }

    /** Fits the map to the target within the padding; offset moves the target up by that many pixels. */
    public void showBestView(MapPadding padding, LatLng target, int offset, String source) {
        // The offset only adds to the bottom padding: bottom 100 with offset 50 gives a bottom
        // padding of 150 before the camera moves.
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom + offset);
        map.animateCamera(target);
    }

    public void onPageLeave() {
        // Leaving the page ends any drag.
        dragging = false;
    }

    public void onPageResume() {
        // Re-enables the address fetching that setPinEnabled(false) turned off.
        pinEnabled = true;
    }
}
