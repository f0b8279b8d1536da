/*
 * Keeps the map it was built with and the marker clicked most recently, which
 * BaseMarkerClickListener writes; clickedMarker is null before any click.
 */
package mappresenter;

import com.didi.common.map.Map;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;

/**
 * Presents POI markers on a map; clickedMarker is the one last clicked.
 */
public class PoiMapPresenter {

    private final Map map;
    public HpCommonPoiMarker clickedMarker;

    public PoiMapPresenter(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }
}
