/*
 * Declares the operations of a POI map layer, with no implementation here. It covers registering
 * marker listeners, finding a bubble by class and id, adding markers around a center, clearing the
 * selection, showing POI details and tips, toggling visibility, and a start and stop lifecycle.
 */
package map.poi2;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerIcon;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

import app.map.api.MapGraphic;

public interface PoiLayerController {
    void addMarkerListener(com.didi.sdk.map.common.base.MarkerEventListener listener);

    void removeMarkerListener(com.didi.sdk.map.common.base.MarkerEventListener listener);

    <T extends com.didi.sdk.map.common.base.bubble.BaseBubble> T findBubble(Class<T> bubbleClass, String id);

    void addMarkers(MarkerIcon icon, LatLng center, List<MapGraphic> graphics);

    void clearSelection();

    void showPoiDetail(RpcPoi poi);

    void setMarkersVisible(boolean visible);

    boolean isShowing();

    /**
     * zIndex is a boxed Float, so a caller can pass null where the other flags are plain booleans.
     */
    void addBubble(LatLng position, String id, MarkerIcon icon, boolean clickable, boolean animate, Float zIndex);

    void showPoiTip(RpcPoi poi, String tip);

    void removeBubble(String id);

    boolean hasMarkers();

    boolean isInsideScreen(LatLng position);

    void start();

    void stop();
}
